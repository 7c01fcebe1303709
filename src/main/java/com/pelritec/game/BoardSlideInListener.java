package com.pelritec.game;

import com.zaldalix.pelritec.scene.EntityListener;

import org.andengine.entity.IEntity;

final class BoardSlideInListener implements EntityListener {
	final GameScene scene;

	BoardSlideInListener(GameScene scene) {
		this.scene = scene;
	}

	@Override
	public final void onAnimationEnd(IEntity pEntity) {
		// A game paused while the board slid in stays still until resumeGame starts both timers.
		if (scene.paused) {
			scene.board.stopTimer();
		} else {
			scene.countdown.start();
		}
	}

	@Override
	public final void onAnimationBegin(IEntity pEntity) {
	}
}
