/*
 * Brings in the menu as the loading scene fades out. A new MenuScene is built at fade start, then
 * shown, given the toggle listener and faded in at fade end.
 */
package com.pelritec.game;

import com.zaldalix.pelritec.scene.FadeCallback;

final class PauseSceneCallback implements FadeCallback {
	final MainActivity game;

	PauseSceneCallback(MainActivity activity) {
		this.game = activity;
	}

	@Override
	public final void onStarted() {
		game.menuScene = new MenuScene(game);
		game.menuScene.setupLayout();
	}

	@Override
	public final void onFinished() {
		game.mainScene.setChildScene(game.menuScene);
		game.menuScene.setListener(game.toggleListener);
		game.menuScene.fadeIn(null);
	}
}
