package com.pelritec.game;

import com.zaldalix.pelritec.board.ActionCallback;

final class CoinListener implements ActionCallback {
	final GameScene scene;

	CoinListener(GameScene scene) {
		this.scene = scene;
	}

	@Override
	public final void onAction() {
		scene.levelBoard.addTime(30);
	}
}
