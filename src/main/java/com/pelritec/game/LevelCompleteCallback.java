/*
 * Holds one level's result for the level-complete popup. onBegin saves the level's score, best
 * score and stars to the game database, and onComplete plays the popup's star animation for the
 * same star count.
 */
package com.pelritec.game;

import com.zaldalix.pelritec.popup.LevelCompletePopup;
import com.zaldalix.pelritec.resource.GameDatabase;
import com.zaldalix.pelritec.scene.ActionCallback;
import com.zaldalix.pelritec.util.GameResources;

final class LevelCompleteCallback implements ActionCallback {
	final GameScene scene;
	private final LevelCompletePopup popup;
	private final int score;
	private final int stars;
	private final int bestScore;

	/**
	 * Arguments come in the order stars, score, best score, which differs from the order passed to
	 * saveLevelResult.
	 */
	LevelCompleteCallback(GameScene scene, LevelCompletePopup levelPopup, int stars, int score, int bestScore) {
		this.scene = scene;
		this.popup = levelPopup;
		this.stars = stars;
		this.score = score;
		this.bestScore = bestScore;
	}

	public final void onBegin() {
		// Stores the stars minus one; for example, 3 stars are saved as 2.
		GameDatabase.getInstance(GameResources.activity).saveLevelResult(scene.startLevel, this.score, this.bestScore, this.stars - 1);
	}

	@Override
	public final void onComplete() {
		popup.showLevelStarAnimation(this.stars);
	}
}
