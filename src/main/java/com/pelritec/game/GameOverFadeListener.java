/*
 * When the game-over fade starts, this saves a new best score for mode 1 or 2. When the fade ends,
 * it shows the game-over popup.
 */
package com.pelritec.game;

import com.zaldalix.pelritec.resource.GameDatabase;
import com.zaldalix.pelritec.scene.EntityListener;
import com.zaldalix.pelritec.util.GameResources;

import org.andengine.entity.IEntity;

final class GameOverFadeListener implements EntityListener {
	final GameScene scene;

	GameOverFadeListener(GameScene scene) {
		this.scene = scene;
	}

	@Override
	public final void onAnimationEnd(IEntity pEntity) {
		GameScene.showGameOverPopup(scene);
	}

	@Override
	public final void onAnimationBegin(IEntity pEntity) {
		// Only a score strictly above the shown top value is saved, so an equal score is not; mode
		// 0 and unknown modes save nothing.
		if (scene.score > scene.counterPanel.getTopValue()) {
			switch (scene.gameMode) {
				case 0: {
					return;
				}
				case 1: {
					GameDatabase gameDatabase = GameDatabase.getInstance(GameResources.activity);
					gameDatabase.setMineralBestScore(scene.score);
					return;
				}
				case 2: {
					GameDatabase gameDatabase = GameDatabase.getInstance(GameResources.activity);
					gameDatabase.setTimerBestScore(scene.score);
					return;
				}
			}
		}
	}
}
