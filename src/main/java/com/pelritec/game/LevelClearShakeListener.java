/*
 * Plays the success sound as the board's clear shake begins. When the shake ends, it shows the
 * level result with the best score, time bonus, score and a fixed three stars.
 */
package com.pelritec.game;

import com.zaldalix.pelritec.resource.ResourceManager;
import com.zaldalix.pelritec.scene.EntityListener;
import com.zaldalix.pelritec.sound.SoundManager;

import org.andengine.entity.IEntity;

final class LevelClearShakeListener implements EntityListener {
	final LevelBoardListener parent;
	private final int stars;

	LevelClearShakeListener(LevelBoardListener parent) {
		this.parent = parent;
		this.stars = 3;
	}

	@Override
	public final void onAnimationEnd(IEntity entity) {
		int bestScore = parent.scene.counterPanel.getTopValue();
		// Each unit of remaining time is worth 100 bonus; for example, 12 left gives 1200.
		int bonus = parent.scene.countdown.getRemainingTime() * 100;
		int score = parent.scene.score;
		parent.scene.showResult(bestScore, bonus, score, this.stars);
	}

	@Override
	public final void onAnimationBegin(IEntity entity) {
		SoundManager soundManager = SoundManager.getInstance();
		ResourceManager resourceManager = ResourceManager.getInstance();
		soundManager.playSound(resourceManager.sounds.successSound);
	}
}
