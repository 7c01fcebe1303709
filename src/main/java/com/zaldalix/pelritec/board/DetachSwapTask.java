/*
 * Runnable queued by SwapAnimListener when the swap animation ends. It detaches that animated
 * sprite from the board's gemLayer on the update thread.
 */
package com.zaldalix.pelritec.board;

import org.andengine.entity.sprite.AnimatedSprite;

final class DetachSwapTask implements Runnable {
	final SwapAnimListener owner;
	private  final AnimatedSprite sprite;
	DetachSwapTask(SwapAnimListener swapListener,AnimatedSprite animatedSprite)
	{
		this.owner=swapListener;
		sprite=animatedSprite;
	}
	

	@Override
	public final void run() {
		owner.owner.gemLayer.detachChild(sprite);		
	}
}
