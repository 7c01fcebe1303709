/*
 * Passes the frame animation's start and finish on to AnimationCallback as onAnimationStart and
 * onFinish, which ends the chain that began with onStart at the delay; frame changes and loop ends
 * are ignored.
 */
package com.zaldalix.pelritec.animation;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;

final class SpriteAnimationListener implements IAnimationListener {

	private final AnimationCallback callback;
	final DelayedAnimationListener delayListener;

	SpriteAnimationListener(DelayedAnimationListener delayListener,
			AnimationCallback callback) {
		this.delayListener = delayListener;
		this.callback = callback;
	}

	@Override
	public final void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
		// A null callback is allowed here and just skips the notification, both here and at the
		// start.
		if (callback != null) {
			callback.onFinish();
		}

	}

	@Override
	public final void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
			int pOldFrameIndex, int pNewFrameIndex) {

	}

	@Override
	public final void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
			int pRemainingLoopCount, int pInitialLoopCount) {

	}

	@Override
	public final void onAnimationStarted(AnimatedSprite pAnimatedSprite,
			int pInitialLoopCount) {
		if (callback != null) {
			callback.onAnimationStart();
		}
	}

}
