package com.zaldalix.pelritec.scene;

/**
 * Detaches the scene's current overlay. It is queued through runOnUiThread by FadeOutListener.
 */
final class FadeOutRemover implements Runnable {
	final FadeOutListener listener;

	FadeOutRemover(FadeOutListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		this.listener.scene.detachChild(this.listener.scene.overlay);
	}
}
