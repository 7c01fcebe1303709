package com.pelritec.game;

import com.zaldalix.pelritec.scene.FadeCallback;

final class LevelSwitchCallback implements FadeCallback {
	final MainActivity game;
	private final int stage;
	private final int level;

	LevelSwitchCallback(MainActivity activity, int level) {
		this.game = activity;
		this.level = level;
		// Stage is always 1 here; startMode takes the level first, then the stage.
		this.stage = 1;
	}

	public final void onStarted() {
		// Builds the game scene while the fade runs; onFinished attaches it.
		game.gameScene = new GameScene(game);
		game.gameScene.startMode(level, stage);
	}

	@Override
	public final void onFinished() {
		game.mainScene.setChildScene(game.gameScene);
		game.gameScene.fadeIn(new LevelStartCallback(this));
	}
}
