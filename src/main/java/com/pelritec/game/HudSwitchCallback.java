/*
 * Once a fade finishes, makes the menu the child scene and fades it in, then removes level select
 * on the update thread.
 */
package com.pelritec.game;

import com.zaldalix.pelritec.scene.FadeCallback;

final class HudSwitchCallback implements FadeCallback {
	final MainActivity game;

	HudSwitchCallback(MainActivity activity) {
		this.game = activity;
	}

	@Override
	public final void onStarted() {
	}

	@Override
	public final void onFinished() {
		game.mainScene.setChildScene(game.menuScene);
		game.menuScene.fadeIn(null);
		game.runOnUpdateThread(new HudUpdateRunnable(this));
	}
}
