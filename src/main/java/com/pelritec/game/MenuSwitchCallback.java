/*
 * Switches to level select across a fade. At fade start it builds and lays out the scene and hooks
 * the level listener; at fade end it makes the scene the child and fades it in.
 */
package com.pelritec.game;

import com.zaldalix.pelritec.scene.FadeCallback;

final class MenuSwitchCallback implements FadeCallback {
	final MainActivity game;

	MenuSwitchCallback(MainActivity activity) {
		this.game = activity;
	}

	@Override
	public final void onStarted() {
		game.levelSelectScene = new LevelSelectScene(game);
		game.levelSelectScene.setupLayout();
		game.levelSelectScene.setLevelListener(game.levelSelectedListener);
	}

	@Override
	public final void onFinished() {
		game.mainScene.setChildScene(game.levelSelectScene);
		game.levelSelectScene.fadeIn(null);
	}
}
