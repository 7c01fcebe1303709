/*
 * Runs when the third star lands and only plays the chime. Touch was already turned back on by
 * SecondStarListener when this star set off, so nothing here changes it.
 */
package com.zaldalix.pelritec.popup;

import com.zaldalix.pelritec.sound.SoundManager;
import com.zaldalix.pelritec.resource.ResourceManager;
import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.IModifier.IModifierListener;

final class ThirdStarListener implements IModifierListener<IEntity> {

	private final SecondStarListener parent;

	ThirdStarListener(SecondStarListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
	}

	@Override
	public final void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
		SoundManager.getInstance().playSound(ResourceManager.getInstance().sounds.jewelComboSound);
	}
}
