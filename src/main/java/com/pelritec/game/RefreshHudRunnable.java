/*
 * Calls startLoading on the activity's loading scene when run.
 */
package com.pelritec.game;

final class RefreshHudRunnable implements Runnable {
	final MainActivity activity;

	RefreshHudRunnable(MainActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		activity.loadingScene.startLoading();
	}
}
