/*
 * Handles the frame animation of a swap effect sprite. The dash sound plays when the animation
 * starts. When the animation finishes, a DetachSwapTask is queued so the sprite leaves the board's
 * gemLayer on the update thread. The frame-change and loop callbacks do nothing.
 */
package com.zaldalix.pelritec.board;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;

import com.zaldalix.pelritec.sound.SoundManager;
import com.zaldalix.pelritec.resource.ResourceManager;
import com.zaldalix.pelritec.util.GameResources;

final class SwapAnimListener implements IAnimationListener {
	final MineralBoard owner;
	private  final AnimatedSprite sprite;
	
	SwapAnimListener(MineralBoard board,AnimatedSprite animatedSprite)
	{
		this.owner=board;
		this.sprite=animatedSprite;
	}

	@Override
	public final void onAnimationStarted(final AnimatedSprite pAnimatedSprite,
			final int pInitialLoopCount) {
		// Like ExplodeAnimListener, this uses the shared dash sound from ResourceManager, so that
		// sound must be loaded first.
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
		// The detach runs on the update thread rather than inside the animation callback.
		GameResources.activity.runOnUpdateThread(new DetachSwapTask(this,sprite));
	}
}
