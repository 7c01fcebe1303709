/*
 * Runnable queued by AnimatedTileListener when its modifier finishes. On the update thread it
 * passes the sprite to EntityRemover and then detaches it from the board that owns that listener.
 */
package com.zaldalix.pelritec.board;

import org.andengine.entity.sprite.AnimatedSprite;

import com.zaldalix.pelritec.util.EntityRemover;

final class DetachAnimatedTask implements Runnable {
	final AnimatedTileListener owner;
	private  final AnimatedSprite sprite;
	
	DetachAnimatedTask(AnimatedTileListener aniTileListener,AnimatedSprite animatedSprite)
	{
		this.owner=aniTileListener;
		this.sprite=animatedSprite;
	}

	@Override
	public final void run() {		
		EntityRemover.detachEntity(sprite);
		owner.owner.detachChild(sprite);
		
	}
}
