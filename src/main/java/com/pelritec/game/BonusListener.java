package com.pelritec.game;

import com.zaldalix.pelritec.board.TileActionListener;
import com.zaldalix.pelritec.hud.BonusPanel;

final class BonusListener implements TileActionListener {
	final GameScene scene;

	BonusListener(GameScene scene) {
		this.scene = scene;
	}

	@Override
	public final void onTileSelected() {
		// Requires scene.hud to be a BonusPanel; otherwise the cast throws ClassCastException.
		BonusPanel bonusPanel = (BonusPanel) scene.hud;
		bonusPanel.arrange();
	}

	@Override
	public final void onTileReleased() {
		scene.levelBoard.setLevel(20);
	}
}
