/*
 * Starts the chosen level in mode 0 across a fade. At fade start it builds a new GameScene. At
 * fade end it removes level select on the update thread, then sets the game scene as the child and
 * fades it in.
 */
package com.pelritec.game;

import com.zaldalix.pelritec.scene.FadeCallback;

final class SceneSwitchCallback implements FadeCallback {
	final MainActivity game;
	private final int level;

	SceneSwitchCallback(MainActivity activity, int level) {
		this.game = activity;
		this.level = level;
	}

	@Override
	public final void onFinished() {
		game.runOnUpdateThread(new UpdateSceneRunnable(this));
		game.mainScene.setChildScene(game.gameScene);
		game.gameScene.fadeIn(new SceneChildCallback(this));
	}

	@Override
	public final void onStarted() {
		game.gameScene = new GameScene(this.game);
		game.gameScene.startMode(0, level);
	}
}
