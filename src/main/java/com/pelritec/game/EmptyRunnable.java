package com.pelritec.game;

final class EmptyRunnable implements Runnable {
	final MenuChoiceListener parent;

	EmptyRunnable(MenuChoiceListener parent) {
		this.parent = parent;
	}

	/**
	 * Posted by MenuChoiceListener; running it has no effect.
	 */
	public final void run() {
	}
}
