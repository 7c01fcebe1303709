package com.pelritec.game;

import com.zaldalix.pelritec.board.BoardScene;
import com.zaldalix.pelritec.board.Refreshable;

final class ScoreCallback implements Refreshable {
	final GameScene scene;

	ScoreCallback(GameScene scene) {
		this.scene = scene;
	}

	@Override
	public final void refresh() {
		// Ends the level; the result shows when ScoreSaveRunnable gets an entity-added event.
		((BoardScene) scene.board).shake(new ScoreSaveRunnable(this));
	}
}
