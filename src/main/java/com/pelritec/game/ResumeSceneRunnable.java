/*
 * Calls detachViews on the game scene, then detaches it from its parent; ResumeSceneCallback posts
 * it to the update thread.
 */
package com.pelritec.game;

import com.zaldalix.pelritec.util.EntityRemover;

import org.andengine.entity.IEntity;

final class ResumeSceneRunnable implements Runnable {
	final ResumeSceneCallback parent;

	ResumeSceneRunnable(ResumeSceneCallback parent) {
		this.parent = parent;
	}

	public final void run() {
		parent.game.gameScene.detachViews();
		EntityRemover.detachEntity((IEntity) parent.game.gameScene);
	}
}
