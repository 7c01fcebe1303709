/*
 * Detaches one DelayedAnimationSprite from the gem layer of the board that its
 * JewelSwapBackListener holds, so the layer is reached through the listener.
 */
package com.zaldalix.pelritec.board;

import com.zaldalix.pelritec.animation.DelayedAnimationSprite;

final class DetachSwapBackSpriteTask implements Runnable {
	final JewelSwapBackListener parent;
	private final DelayedAnimationSprite sprite;

	DetachSwapBackSpriteTask(JewelSwapBackListener owner, DelayedAnimationSprite jewel) {
		this.parent = owner;
		this.sprite = jewel;
	}

	@Override
	public void run() {
		// Runs on the update thread.
		this.parent.board.gemLayer.detachChild(this.sprite);
	}
}
