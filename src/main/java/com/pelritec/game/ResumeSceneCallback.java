/*
 * Returns from the game to the menu. At fade start the sound tiles are refreshed; at fade end the
 * menu is shown and the game scene is removed on the update thread.
 */
package com.pelritec.game;

import com.zaldalix.pelritec.scene.FadeCallback;

final class ResumeSceneCallback implements FadeCallback {
	final MainActivity game;

	ResumeSceneCallback(MainActivity game) {
		this.game = game;
	}

	@Override
	public final void onStarted() {
		game.menuScene.updateToggleTiles();
	}

	@Override
	public final void onFinished() {
		game.mainScene.setChildScene(game.menuScene);
		game.menuScene.fadeIn(null);
		game.runOnUpdateThread(new ResumeSceneRunnable(this));
	}
}
