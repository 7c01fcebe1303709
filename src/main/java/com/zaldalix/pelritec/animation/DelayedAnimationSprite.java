/*
 * An animated sprite, placed at the origin, whose frames begin only after a given delay;
 * AnimationCallback reports when the delay starts, when the frames start and when they finish.
 */
package com.zaldalix.pelritec.animation;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public final class DelayedAnimationSprite extends AnimatedSprite {

	public DelayedAnimationSprite(ITiledTextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0f, 0f, pTextureRegion, pVertexBufferObjectManager);
	}

	// start animation after delay
	public final void animateAfterDelay(float pDelay, final AnimationCallback pCallback) {
		// This listener gets the delay's start and end, and the end is what starts the frame
		// animation.
		DelayModifier differModifier = new DelayModifier(pDelay,
				new DelayedAnimationListener(this,pCallback));

		// Once registered, the delay advances with this sprite's own updates, so nothing happens
		// until the sprite is updated in a scene.
		registerEntityModifier(differModifier);
	}

}
