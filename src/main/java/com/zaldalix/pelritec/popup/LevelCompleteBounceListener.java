package com.zaldalix.pelritec.popup;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.IModifier.IModifierListener;

/**
 * Second step after a tap: runs once the button's bounce ends and hands off to the popup's hide,
 * which completes in ButtonActionCallback.
 */
final class LevelCompleteBounceListener implements IModifierListener<IEntity> {

	private final IEntity entity;
	final ButtonClickListener parent;

	LevelCompleteBounceListener(final ButtonClickListener parent, final IEntity pEntity) {
		this.parent = parent;
		entity = pEntity;
	}

	@Override
	public final void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
	}

	@Override
	public final void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
		parent.popup.hide(new ButtonActionCallback(this, entity));
	}
}
