/*
 * On the UI thread, calls attachLoadingCallback, then fades out the loading scene and brings in
 * the menu through PauseSceneCallback.
 */
package com.pelritec.game;

final class ShowUiRunnable implements Runnable {
	final ActivityFinisher parent;

	ShowUiRunnable(ActivityFinisher parent) {
		this.parent = parent;
	}

	public final void run() {
		MainActivity.attachLoadingCallback(parent.activity);
		MainActivity activity = parent.activity;
		activity.loadingScene.fadeOut(new PauseSceneCallback(activity));
	}
}
