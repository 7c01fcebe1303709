package com.pelritec.game;

final class ShowUiRunnable implements Runnable {
	final ActivityFinisher parent;

	ShowUiRunnable(ActivityFinisher parent) {
		this.parent = parent;
	}

	/**
	 * Runs on the UI thread, posted by ActivityFinisher.finish().
	 */
	public final void run() {
		MainActivity.access$100(parent.activity);
		MainActivity activity = parent.activity;
		MainActivity.access$000();
	}
}
