/*
 * Listens to a panel's show animation. When the animation starts it makes the panel visible and
 * forwards onBegin, and when it ends it forwards onComplete. A null callback is allowed and is
 * simply skipped.
 */
package com.zaldalix.pelritec.popup;

import com.zaldalix.pelritec.scene.ActionCallback;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.IModifier.IModifierListener;

final class FadeInListener implements IModifierListener<IEntity>
{
	private final ActionCallback callback;

	final FadePanel panel;

	FadeInListener(FadePanel p, ActionCallback callback)
	{
		panel = p;
		this.callback = callback;
	}

	@Override
	public final void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem)
	{
		if (callback != null)
			callback.onComplete();
	}

	@Override
	public final void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem)
	{
		panel.setVisible(true);
		if (callback != null)
			callback.onBegin();
	}
}
