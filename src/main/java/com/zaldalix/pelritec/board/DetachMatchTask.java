/*
 * Runnable queued by MatchCallback.onFinish. It removes the match effect sprite from the scene's
 * gemLayer on the update thread.
 */
package com.zaldalix.pelritec.board;

import com.zaldalix.pelritec.animation.DelayedAnimationSprite;

final class DetachMatchTask implements Runnable{
	final MatchCallback owner;
	private  final DelayedAnimationSprite tile;
	
	DetachMatchTask(MatchCallback matchCallback,DelayedAnimationSprite sp)
	{
		this.owner=matchCallback;		
		tile=sp;
	}

	@Override
	public final void run() {
		
		owner.owner.gemLayer.detachChild(tile);
	}
}
