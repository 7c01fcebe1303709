package com.zaldalix.pelritec.popup;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.IModifier.IModifierListener;

/**
 * Runs when the tapped button's bounce ends and starts the popup's hide, which completes in
 * ChoiceActionCallback.
 */
final class ChoiceModifierListener implements IModifierListener<IEntity> {

	private final IEntity entity;
	final ChoiceButtonListener parent;

	ChoiceModifierListener(final ChoiceButtonListener parent, final IEntity pEntity) {
		this.parent = parent;
		entity = pEntity;
	}

	@Override
	public final void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
	}

	@Override
	public final void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
		parent.popup.hide(new ChoiceActionCallback(this, entity));
	}
}
