/*
 * Watches a fade-in alpha modifier on a FadeScene's overlay and keeps the scene's transitioning
 * flag in step with it. When the fade starts it sets the flag and calls onStarted; when it ends it
 * queues the overlay's removal, calls onFinished and clears the flag.
 */
package com.zaldalix.pelritec.scene;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.IModifier.IModifierListener;

final class FadeInListener implements IModifierListener<IEntity> {
	private final FadeCallback callback;

	final FadeScene scene;

	FadeInListener(FadeScene scene, FadeCallback callback) {
		super();
		this.scene = scene;
		this.callback = callback;
	}

	@Override
	public final void onModifierFinished(final IModifier<IEntity> pModifier,
			final IEntity pItem) {
		// The detach is posted to the update thread instead of done inline, so it runs after
		// onFinished returns.
		scene.activity.runOnUpdateThread(new FadeInRemover(this, pItem));
		if (callback != null)
			callback.onFinished();
		// Cleared only after onFinished returns, so code in the callback still sees
		// isTransitioning as true.
		scene.transitioning = false;
	}

	@Override
	public final void onModifierStarted(final IModifier<IEntity> pModifier,
			final IEntity pItem) {
		// Set before onStarted, so the callback already sees the scene as transitioning.
		this.scene.transitioning = true;
		if (callback != null)
			callback.onStarted();
	}
}
