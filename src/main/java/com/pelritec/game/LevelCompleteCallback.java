package com.pelritec.game;

import com.zaldalix.pelritec.popup.LevelCompletePopup;
import com.zaldalix.pelritec.resource.GameDatabase;
import com.zaldalix.pelritec.scene.ActionCallback;
import com.zaldalix.pelritec.util.GameResources;

final class LevelCompleteCallback implements ActionCallback {
	final GameScene scene;
	private final LevelCompletePopup popup;
	private final int bonus;
	private final int score;
	private final int stars;

	/**
	 * Arguments come as score, bonus, star, while saveLevelResult takes bonus, stars, score.
	 */
	LevelCompleteCallback(GameScene scene, LevelCompletePopup levelPopup, int score, int bonus, int star) {
		this.scene = scene;
		this.popup = levelPopup;
		this.score = score;
		this.bonus = bonus;
		this.stars = star;
	}

	public final void onBegin() {
		// Stores score minus one; for example, a score of 3 is saved as 2.
		GameDatabase.getInstance(GameResources.activity).saveLevelResult(scene.startLevel, this.bonus, this.stars, this.score - 1);
	}

	@Override
	public final void onComplete() {
		popup.showLevelStarAnimation(this.score);
	}
}
