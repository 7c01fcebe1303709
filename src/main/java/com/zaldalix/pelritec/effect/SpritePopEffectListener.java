/*
 * Attached to the glow sprite's sequence in a SpritePopEffect, it turns the end of that sequence
 * into a queued SpritePopEffectCleanup that detaches and releases the effect.
 */
package com.zaldalix.pelritec.effect;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.call.Callback;
import org.andengine.util.modifier.IModifier;

import com.zaldalix.pelritec.util.GameResources;

/**
 * Fires once, after the glow sprite's whole sequence, the longer of the two.
 */
final class SpritePopEffectListener implements IEntityModifierListener {

	final SpritePopEffect owner;
	private final Callback callback;

	SpritePopEffectListener(final SpritePopEffect owner) {
		this.owner = owner;
		// Callback stays null because this is the only constructor.
		this.callback = null;
	}

	@Override
	public final void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
	}

	@Override
	public final void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
		Callback cb = callback;
		SpritePopEffectListener listener = this;

		// The cleanup is handed to GameResources to run on the update thread instead of detaching
		// the effect inline, while its modifier is still being processed.
		GameResources.runOnUpdateThread(new SpritePopEffectCleanup(
				listener, cb));
	}

}
