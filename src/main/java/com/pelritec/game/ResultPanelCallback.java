package com.pelritec.game;

import com.zaldalix.pelritec.popup.PanelCallback;
import com.zaldalix.pelritec.util.GameResources;

final class ResultPanelCallback implements PanelCallback {
	final GameScene scene;

	ResultPanelCallback(GameScene scene) {
		this.scene = scene;
	}

	/**
	 * Transition start shows game over, and transition end restarts the scene.
	 */
	@Override
	public final void onTransitionStart() {
		GameResources.activity.showGameOver();
	}

	@Override
	public final void onTransitionEnd() {
		scene.restartGame();
	}
}
