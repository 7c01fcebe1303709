package com.pelritec.game;

import com.zaldalix.pelritec.board.BoardScene;
import com.zaldalix.pelritec.board.Refreshable;

final class LevelBoardListener implements Refreshable {
	final GameScene scene;

	LevelBoardListener(GameScene scene) {
		this.scene = scene;
	}

	@Override
	public final void refresh() {
		// Ends the level; the result shows when LevelClearShakeListener hears the shake end.
		((BoardScene) scene.board).shake(new LevelClearShakeListener(this));
	}
}
