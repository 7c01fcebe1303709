package com.pelritec.game;

/**
 * Replaces ActivityFinisher once loading has ended and the menu is on its way: a later load
 * ending leaves the scenes as they are.
 */
final class LoadingDoneCallback implements Finishable {
	final MainActivity activity;

	LoadingDoneCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void finish() {
	}
}
