/*
 * Detaches the level select scene from its parent; HudSwitchCallback posts it to the update thread
 * after the menu shows.
 */
package com.pelritec.game;

import com.zaldalix.pelritec.util.EntityRemover;

import org.andengine.entity.IEntity;

final class HudUpdateRunnable implements Runnable {
	final HudSwitchCallback owner;

	HudUpdateRunnable(HudSwitchCallback parent) {
		owner = parent;
	}

	public final void run() {
		LevelSelectScene.noop();
		EntityRemover.detachEntity((IEntity) owner.game.levelSelectScene);
	}
}
