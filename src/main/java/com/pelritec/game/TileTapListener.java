package com.pelritec.game;

import com.zaldalix.pelritec.board.TileActionListener;
import com.zaldalix.pelritec.hud.BonusPanel;

final class TileTapListener implements TileActionListener {
	final GameScene scene;

	TileTapListener(GameScene scene) {
		this.scene = scene;
	}

	@Override
	public final void onTileSelected() {
		// Requires scene.counterPanel to be a BonusPanel; otherwise the cast throws ClassCastException.
		BonusPanel bonusPanel = (BonusPanel) scene.counterPanel;
		bonusPanel.addDepth();
	}

	@Override
	public final void onTileReleased() {
		scene.countdown.addTime(20);
	}
}
