/*
 * Calls registerSelf on the new game scene once its fade-in finishes; it does nothing when the
 * fade starts.
 */
package com.pelritec.game;

import com.zaldalix.pelritec.scene.FadeCallback;

final class LevelStartCallback implements FadeCallback {
	final LevelSwitchCallback parent;

	LevelStartCallback(LevelSwitchCallback parent) {
		this.parent = parent;
	}

	@Override
	public final void onStarted() {
	}

	@Override
	public final void onFinished() {
		parent.game.gameScene.registerSelf();
	}
}
