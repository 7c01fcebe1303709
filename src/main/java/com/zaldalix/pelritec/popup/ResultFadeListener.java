/*
 * Links the button bounce to the panel hide. When the bounce finishes it starts the game-over
 * panel's fade-out and passes a callback that remembers the tapped button, so the choice is
 * reported only after the panel has vanished.
 */
package com.zaldalix.pelritec.popup;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.IModifier.IModifierListener;

final class ResultFadeListener implements IModifierListener<IEntity>
{

	final ResultButtonListener owner;

	private final IEntity button;

	ResultFadeListener(ResultButtonListener c, IEntity button)
	{
		owner = c;
		this.button = button;
	}

	@Override
	public final void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem)
	{
		owner.panel.hide(new ResultCallback(this, button));
	}

	@Override
	public final void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem)
	{
	}
}
