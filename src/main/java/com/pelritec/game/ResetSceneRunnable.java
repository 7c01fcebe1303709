/*
 * Calls releaseAll on the loading scene, then detaches both the menu and the loading scenes from
 * their parents.
 */
package com.pelritec.game;

import com.zaldalix.pelritec.util.EntityRemover;

final class ResetSceneRunnable implements Runnable {
	final MainActivity activity;

	ResetSceneRunnable(MainActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		activity.loadingScene.releaseAll();
		activity.menuScene.noop();
		EntityRemover.detachEntity(activity.menuScene);
		EntityRemover.detachEntity(activity.loadingScene);
	}
}
