/*
 * Runnable queued by BlastAnimListener when the blast animation ends. It removes that animated
 * sprite from the board's gemLayer on the update thread.
 */
package com.zaldalix.pelritec.board;

import org.andengine.entity.sprite.AnimatedSprite;

final class DetachBlastTask implements Runnable {
	final BlastAnimListener owner;
	private  final AnimatedSprite sprite;
	
	DetachBlastTask(BlastAnimListener aniListener,AnimatedSprite animatedSprite)
	{
		this.owner=aniListener;
		sprite=animatedSprite;
	}

	@Override
	public final void run() {
		owner.owner.gemLayer.detachChild(sprite);
	}
}
