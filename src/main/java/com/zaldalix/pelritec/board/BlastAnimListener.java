/*
 * Watches a blast sprite's frame animation and only acts when it ends. At that point it queues a
 * DetachBlastTask so that the sprite leaves the board's gemLayer on the update thread. The start,
 * frame-change and loop callbacks do nothing.
 */
package com.zaldalix.pelritec.board;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;

import com.zaldalix.pelritec.util.GameResources;

final class BlastAnimListener implements IAnimationListener {
	final MineralBoard owner;
	private  final AnimatedSprite sprite;
	
	BlastAnimListener(MineralBoard board,AnimatedSprite animatedSprite)
	{
		this.owner=board;
		this.sprite=animatedSprite;
	}

	@Override
	public final void onAnimationStarted(final AnimatedSprite pAnimatedSprite,
			final int pInitialLoopCount) {
	
	}

	@Override
	public final void onAnimationFrameChanged(
			final AnimatedSprite pAnimatedSprite, final int pOldFrameIndex,
			final int pNewFrameIndex) {
		
	}

	@Override
	public final void onAnimationLoopFinished(
			final AnimatedSprite pAnimatedSprite, final int pRemainingLoopCount,
			final int pInitialLoopCount) {
		
	}

	@Override
	public final void onAnimationFinished(final AnimatedSprite pAnimatedSprite) {
		// The detach is queued with runOnUpdateThread instead of being done inside this animation
		// callback, so the scene graph changes on the engine's update thread.
		GameResources.activity.runOnUpdateThread(new DetachBlastTask(this,sprite));
	}
}
