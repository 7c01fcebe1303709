/*
 * Listens to a panel's hide animation, mirroring the show listener. It forwards onBegin when the
 * fade starts. On finish it first makes the panel invisible and then forwards onComplete, so the
 * callback sees the panel already hidden. A null callback is skipped.
 */
package com.zaldalix.pelritec.popup;

import com.zaldalix.pelritec.scene.ActionCallback;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.IModifier.IModifierListener;

final class FadeOutListener implements IModifierListener<IEntity>
{
	private final ActionCallback callback;

	final FadePanel panel;

	FadeOutListener(FadePanel p, ActionCallback callback)
	{
		panel = p;
		this.callback = callback;
	}

	@Override
	public final void onModifierFinished(final IModifier<IEntity> pModifier,
			final IEntity pItem)
	{
		panel.setVisible(false);
		if (callback != null)
			callback.onComplete();
	}

	@Override
	public final void onModifierStarted(final IModifier<IEntity> pModifier,
			final IEntity pItem)
	{
		if (callback != null)
			callback.onBegin();
	}
}
