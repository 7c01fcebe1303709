/*
 * Calls registerSelf on the new game scene once its fade-in finishes; it does nothing when the
 * fade starts.
 */
package com.pelritec.game;

import com.zaldalix.pelritec.scene.FadeCallback;

final class SceneChildCallback implements FadeCallback {
	final SceneSwitchCallback parent;

	SceneChildCallback(SceneSwitchCallback parent) {
		this.parent = parent;
	}

	public final void onStarted() {
	}

	@Override
	public final void onFinished() {
		parent.game.gameScene.registerSelf();
	}
}
