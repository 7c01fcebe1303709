package com.pelritec.game;

import com.zaldalix.pelritec.scene.FadeCallback;

final class LevelSwitchCallback implements FadeCallback {
	final MainActivity game;
	private final int startLevel;
	private final int mode;

	LevelSwitchCallback(MainActivity activity, int mode) {
		this.game = activity;
		this.mode = mode;
		// The start level is always 1 here; startMode takes the mode first, then the start level.
		this.startLevel = 1;
	}

	public final void onStarted() {
		// Builds the game scene while the fade runs; onFinished attaches it.
		game.gameScene = new GameScene(game);
		game.gameScene.startMode(mode, startLevel);
	}

	@Override
	public final void onFinished() {
		game.mainScene.setChildScene(game.gameScene);
		game.gameScene.fadeIn(new LevelStartCallback(this));
	}
}
