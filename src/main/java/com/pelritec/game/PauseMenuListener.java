package com.pelritec.game;

import com.zaldalix.pelritec.popup.ChoiceCallback;
import com.zaldalix.pelritec.util.GameResources;

/**
 * Menu goes back to the menu, restart restarts and resume resumes the current game.
 */
final class PauseMenuListener implements ChoiceCallback {
	final GameScene scene;

	PauseMenuListener(GameScene scene) {
		this.scene = scene;
	}

	@Override
	public final void onMenuChosen() {
		GameResources.activity.quitToMenu();
	}

	@Override
	public final void onRestartChosen() {
		scene.restartGame();
	}

	@Override
	public final void onResumeChosen() {
		scene.resumeGame();
	}
}
