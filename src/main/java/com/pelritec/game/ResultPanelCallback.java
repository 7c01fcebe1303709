package com.pelritec.game;

import com.zaldalix.pelritec.popup.PanelCallback;
import com.zaldalix.pelritec.util.GameResources;

final class ResultPanelCallback implements PanelCallback {
	final GameScene scene;

	ResultPanelCallback(GameScene scene) {
		this.scene = scene;
	}

	/**
	 * Home goes back to the menu, and retry restarts the scene.
	 */
	@Override
	public final void onHomeChosen() {
		GameResources.activity.quitToMenu();
	}

	@Override
	public final void onRetryChosen() {
		scene.restartGame();
	}
}
