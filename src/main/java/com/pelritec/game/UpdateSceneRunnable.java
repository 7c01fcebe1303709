/*
 * Detaches the level select scene from its parent; SceneSwitchCallback posts it to the update
 * thread when a level starts.
 */
package com.pelritec.game;

import com.zaldalix.pelritec.util.EntityRemover;

import org.andengine.entity.IEntity;

final class UpdateSceneRunnable implements Runnable {
	final SceneSwitchCallback owner;

	UpdateSceneRunnable(SceneSwitchCallback parent) {
		owner = parent;
	}

	public final void run() {
		LevelSelectScene.noop();
		EntityRemover.detachEntity((IEntity) owner.game.levelSelectScene);
	}
}
