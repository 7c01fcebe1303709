package com.zaldalix.pelritec.effect;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.call.Callback;
import org.andengine.util.modifier.IModifier;

import com.zaldalix.pelritec.util.GameResources;

/**
 * Passed to the glow sprite's sequence, the longer one, so it fires once after the whole sequence
 * ends, not after each stage.
 */
final class TiledPopEffectListener implements IEntityModifierListener {
	final TiledPopEffect owner;
	private final Callback callback;

	TiledPopEffectListener(TiledPopEffect owner) {
		this.owner = owner;
		// The callback is always null here, so cleanup never calls back.
		this.callback = null;
	}

	@Override
	public final void onModifierStarted(final IModifier<IEntity> arg0,
			final IEntity arg1) {
	}

	@Override
	public final void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
		// Detaching is queued rather than done here, because this runs while the entity tree is
		// updating.
		GameResources.runOnUpdateThread(new TiledPopEffectCleanup(this, this.callback));
	}

}
