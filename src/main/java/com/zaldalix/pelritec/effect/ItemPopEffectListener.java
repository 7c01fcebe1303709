/*
 * Watches the glow sprite's modifier sequence of an ItemPopEffect. When that sequence finishes, it
 * schedules an ItemPopEffectCleanup that removes the effect.
 */
package com.zaldalix.pelritec.effect;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.call.Callback;
import org.andengine.util.modifier.IModifier;

import com.zaldalix.pelritec.util.GameResources;

/**
 * Fires once, after the glow sprite's full sequence, the longer of the two.
 */
final class ItemPopEffectListener implements IEntityModifierListener {
	final ItemPopEffect owner;
	private final Callback callback;

	ItemPopEffectListener(final ItemPopEffect owner) {
		this.owner = owner;
		// No constructor sets a callback, so it is always null.
		this.callback = null;
	}

	@Override
	public final void onModifierStarted(final IModifier<IEntity> arg0,
			final IEntity arg1) {
	}

	@Override
	public final void onModifierFinished(final IModifier<IEntity> arg0,
			final IEntity arg1) {
		// Removal is queued through GameResources rather than done here inside the modifier's own
		// update; the cleanup reads owner.parent only when it runs.
		GameResources.runOnUpdateThread(new ItemPopEffectCleanup(this, this.callback));
	}

}
