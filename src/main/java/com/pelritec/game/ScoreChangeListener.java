/*
 * Logs each score gain the board reports, then adds it to the scene's score and shows the new
 * total as the HUD panel's bottom value.
 */
package com.pelritec.game;

import com.zaldalix.pelritec.board.IntCallback;
import com.zaldalix.pelritec.util.Logger;

final class ScoreChangeListener implements IntCallback {
	final GameScene scene;

	ScoreChangeListener(GameScene scene) {
		this.scene = scene;
	}

	@Override
	public final void onValue(int addedScore) {
		String tag = GameScene.TAG;
		StringBuilder builder = new StringBuilder();
		// The logged message holds only the gain; the scene's running total is not logged.
		String message = builder.append(" [addedScore] ").append(addedScore).toString();
		Logger.debug(tag, message);
		// Adds to the running score and shows the total; for example, 120 plus 30 shows 150.
		int oldScore = scene.score;
		scene.score = oldScore + addedScore;
		scene.counterPanel.setBottomValue(scene.score);
	}
}
