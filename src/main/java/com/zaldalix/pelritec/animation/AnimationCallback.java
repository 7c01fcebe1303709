package com.zaldalix.pelritec.animation;

/**
 * Callback interface for animation events. Provides lifecycle notifications for
 * the start of the delay, the start of the animation and its completion.
 */
public interface AnimationCallback {
	/**
	 * Called when the delay begins, before any frame is shown.
	 */
	void onStart();

	/**
	 * Called after the single pass of frames ends.
	 */
	void onFinish();

	void onAnimationStart();
}
