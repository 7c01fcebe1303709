package com.zaldalix.pelritec.scene;

import org.andengine.entity.IEntity;

/**
 * Detaches the overlay whose fade ended, even when a newer fade has replaced the scene's overlay
 * field by then. It is queued through runOnUpdateThread by FadeInListener.
 */
final class FadeInRemover implements Runnable {
	final FadeInListener listener;
	private final IEntity overlay;

	FadeInRemover(FadeInListener listener, IEntity overlay) {
		this.listener = listener;
		this.overlay = overlay;
	}

	@Override
	public final void run() {
		this.listener.scene.detachChild(this.overlay);
	}
}
