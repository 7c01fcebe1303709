package com.pelritec.game;

import com.zaldalix.pelritec.game.board.BoardActionListener;

final class CoinListener implements BoardActionListener {
	final GameScene scene;

	CoinListener(GameScene scene) {
		this.scene = scene;
	}

	@Override
	public final void onAction() {
		scene.levelBoard.setLevel(30);
	}
}
