package com.zaldalix.pelritec.scene;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.IModifier.IModifierListener;

/**
 * The fade-out counterpart of FadeInListener. Calls the optional callback and sets the scene's
 * transitioning flag.
 */
final class FadeOutListener implements IModifierListener<IEntity> {
	private final FadeCallback callback;
	final FadeScene scene;

	FadeOutListener(FadeScene scene, FadeCallback callback) {
		super();
		this.scene = scene;
		this.callback = callback;
	}

	@Override
	public final void onModifierFinished(final IModifier<IEntity> pModifier,
			final IEntity pItem) {
		// The overlay removal is posted to the update thread, so onFinished can run while the
		// black overlay is still attached.
		scene.activity.runOnUpdateThread(new FadeOutRemover(this, pItem));
		if (callback != null)
			callback.onFinished();
		scene.transitioning = false;
	}

	@Override
	public final void onModifierStarted(final IModifier<IEntity> pModifier,
			final IEntity pItem) {
		scene.transitioning = true;
		if (callback != null)
			callback.onStarted();
	}
}
