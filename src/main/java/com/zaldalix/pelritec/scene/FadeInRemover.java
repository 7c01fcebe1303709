package com.zaldalix.pelritec.scene;

/**
 * Detaches the scene's current overlay. It is queued through runOnUiThread by FadeInListener.
 */
final class FadeInRemover implements Runnable {
	final FadeInListener listener;

	FadeInRemover(FadeInListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		this.listener.scene.detachChild(this.listener.scene.overlay);
	}
}
