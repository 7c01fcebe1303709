/*
 * Runnable queued by ExplodeAnimListener once the explosion animation finishes. It removes the
 * animated sprite from the owning board's gemLayer while running on the update thread.
 */
package com.zaldalix.pelritec.board;

import org.andengine.entity.sprite.AnimatedSprite;

final class DetachExplodeTask implements Runnable {
	final ExplodeAnimListener owner;
	private  final AnimatedSprite sprite;
	
	DetachExplodeTask(ExplodeAnimListener explodeAnimListener,AnimatedSprite animatedSprite)
	{
		this.owner=explodeAnimListener;
		sprite=animatedSprite;
	}

	@Override
	public final void run() {
		owner.owner.gemLayer.detachChild(sprite);		
	}
}
