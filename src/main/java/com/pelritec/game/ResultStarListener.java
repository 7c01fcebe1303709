/*
 * Acts on the result popup choice: 0 moves to the next level, 1 replays the current level, and 2
 * returns to the menu.
 */
package com.pelritec.game;

import com.zaldalix.pelritec.board.GameBoard;
import com.zaldalix.pelritec.countdown.LevelCountdown;
import com.zaldalix.pelritec.hud.LevelPanel;
import com.zaldalix.pelritec.popup.StarSelectionListener;
import com.zaldalix.pelritec.resource.GameDatabase;
import com.zaldalix.pelritec.util.GameResources;

final class ResultStarListener implements StarSelectionListener {
	final GameScene scene;

	ResultStarListener(GameScene scene) {
		this.scene = scene;
	}

	@Override
	public final void onChoice(int choice) {
		switch (choice) {
			case 0:
				// The board and countdown get the new level before restartGame runs; for example,
				// level 4 becomes 5 for both.
				scene.startLevel = scene.startLevel + 1;
				((GameBoard) scene.board).setLevel(scene.startLevel);
				((LevelCountdown) scene.countdown).setLevel(scene.startLevel);
				scene.restartGame();
				LevelPanel scorePanel = (LevelPanel) scene.counterPanel;
				GameDatabase gameDatabase = GameDatabase.getInstance(GameResources.activity);
				int startLevel = scene.startLevel;
				// After the restart, the panel shows the new level and the stored level best
				// score.
				int bestScore = gameDatabase.getLevelBestScore();
				scorePanel.setValues(startLevel, bestScore);
				break;
			case 1:
				scene.restartGame();
				break;
			// Goes back to the menu; other choices do nothing.
			case 2:
				GameResources.activity.quitToMenu();
				break;
			default:
				break;
		}
	}
}
