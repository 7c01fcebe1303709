/*
 * Watches the pop-scale sequence: the sprite is shown when it starts. When it finishes, the
 * optional callback is called with the sprite, and a PopScaleRemover is then queued to detach the
 * sprite on the update thread.
 */
package com.zaldalix.pelritec.animation;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.util.call.Callback;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.IModifier.IModifierListener;
import com.zaldalix.pelritec.util.GameResources;

final class PopScaleListener implements IModifierListener<IEntity> {

	final PopScaleSprite sprite;
	private final Callback callback;
	private final Entity entity;

	PopScaleListener(final PopScaleSprite animateSprite,
			final Entity targetEntity) {
		this.sprite = animateSprite;
		this.callback = null;
		this.entity = targetEntity;
	}

	@Override
	public final void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
		// The callback runs before removal is queued, so it sees the sprite still attached to its
		// parent.
		if (callback != null) {
			callback.onCallback(sprite);
		}
		
		GameResources.runOnUpdateThread(new PopScaleRemover(
				this, entity));
	}

	@Override
	public final void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
		sprite.setVisible(true);
	}

}
