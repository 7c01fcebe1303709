/*
 * Handles the frame animation of an explosion sprite on the board. The dash sound plays when the
 * animation starts. When the animation finishes, a DetachExplodeTask is queued so the sprite
 * leaves the board's gemLayer on the update thread. The frame-change and loop callbacks are left
 * empty.
 */
package com.zaldalix.pelritec.board;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;

import com.zaldalix.pelritec.sound.SoundManager;
import com.zaldalix.pelritec.resource.ResourceManager;
import com.zaldalix.pelritec.util.GameResources;

final class ExplodeAnimListener implements IAnimationListener{
	final MineralBoard owner;
	private  final AnimatedSprite sprite;
	
	ExplodeAnimListener(MineralBoard board,AnimatedSprite animatedSprite)
	{
		this.owner=board;
		this.sprite=animatedSprite;
	}

	@Override
	public final void onAnimationStarted(final AnimatedSprite pAnimatedSprite,
			final int pInitialLoopCount) {
		// The sound comes from the shared ResourceManager and SoundManager singletons, so both
		// must be loaded before any explosion runs.
		SoundManager.getInstance().playSound(ResourceManager.getInstance().sounds.dashSound);
		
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
		// Detaching is deferred to the update thread rather than done inside the animation
		// callback itself.
		GameResources.activity.runOnUpdateThread(new DetachExplodeTask(this,sprite));
	}
}
