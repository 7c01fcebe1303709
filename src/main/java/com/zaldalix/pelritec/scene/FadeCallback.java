/*
 * Hooks for the start and end of a scene's fade transition.
 */
package com.zaldalix.pelritec.scene;

public interface FadeCallback {
	public void onFinished();

	public void onStarted();
}
