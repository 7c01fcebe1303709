/*
 * Watches the fade-scale sequence: the sprite is shown when the sequence starts, and when it ends
 * its removal from the parent entity is queued.
 */
package com.zaldalix.pelritec.animation;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.IModifier.IModifierListener;
import com.zaldalix.pelritec.util.GameResources;

final class FadeScaleListener implements IModifierListener<IEntity> {

	final FadeScaleSprite sprite;
	private final Entity entity;

	FadeScaleListener(final FadeScaleSprite boundSprite,
			final Entity targetEntity) {
		this.sprite = boundSprite;
		this.entity = targetEntity;
	}

	@Override
	public final void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
		// Removal is handed to the update thread as a runnable instead of detaching inside this
		// callback, which fires during the sprite's own update.
		GameResources.runOnUpdateThread(new FadeScaleRemover(
				this,entity));
	}

	@Override
	public final void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
		// The sprite stays hidden until here, so it never shows at full size before the scale-in
		// begins.
		sprite.setVisible(true);

	}

}
