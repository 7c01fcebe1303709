/*
 * Links the delay to the frame animation: the delay's start is reported as onStart, and its end
 * starts the sprite's frames with the same callback passed on.
 */
package com.zaldalix.pelritec.animation;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.modifier.IModifier;

final class DelayedAnimationListener implements IEntityModifierListener {

	final DelayedAnimationSprite sprite;
	private final AnimationCallback callback;

	DelayedAnimationListener(DelayedAnimationSprite sprite,
			AnimationCallback callback) {
		this.sprite = sprite;
		this.callback = callback;
	}

	@Override
	public final void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
		// Plays each frame for 80 ms and passes false for looping, so the frames run through once
		// and then finish.
		sprite.animate(80L, false, new SpriteAnimationListener(this,callback));

	}

	@Override
	public final void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
		callback.onStart();

	}

}
