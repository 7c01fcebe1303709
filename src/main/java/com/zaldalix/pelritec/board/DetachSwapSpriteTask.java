/*
 * Removes the given DelayedAnimationSprite from the gem layer, reaching the board through the
 * JewelSwapListener it keeps; run takes no other step.
 */
package com.zaldalix.pelritec.board;

import com.zaldalix.pelritec.animation.DelayedAnimationSprite;

final class DetachSwapSpriteTask implements Runnable {
	final JewelSwapListener parent;
	private final DelayedAnimationSprite sprite;

	DetachSwapSpriteTask(JewelSwapListener owner, DelayedAnimationSprite jewel) {
		this.parent = owner;
		this.sprite = jewel;
	}

	@Override
	public void run() {
		// Runs on the update thread.
		this.parent.board.gemLayer.detachChild(this.sprite);
	}
}
