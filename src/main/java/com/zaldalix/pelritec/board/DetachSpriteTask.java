package com.zaldalix.pelritec.board;

import com.zaldalix.pelritec.animation.DelayedAnimationSprite;

final class DetachSpriteTask implements Runnable {
	final JewelSwapListener parent;
	private final DelayedAnimationSprite sprite;

	DetachSpriteTask(JewelSwapListener owner, DelayedAnimationSprite jewel) {
		this.parent = owner;
		this.sprite = jewel;
	}

	@Override
	public void run() {
		// Runs on the update thread.
		this.parent.board.gemLayer.detachChild(this.sprite);
	}
}
