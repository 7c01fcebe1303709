package com.pelritec.game;

import com.zaldalix.pelritec.popup.ChoiceCallback;
import com.zaldalix.pelritec.util.GameResources;

/**
 * First choice shows game over, second restarts, third resumes the current game.
 */
final class PauseMenuListener implements ChoiceCallback {
	final GameScene scene;

	PauseMenuListener(GameScene scene) {
		this.scene = scene;
	}

	@Override
	public final void onFirstChoice() {
		GameResources.activity.showGameOver();
	}

	@Override
	public final void onSecondChoice() {
		scene.restartGame();
	}

	@Override
	public final void onThirdChoice() {
		scene.resumeGame();
	}
}
