/*
 * A sprite that pops up on a parent entity and then removes itself. popAndDetach grows it from
 * scale 0 to a random peak while alpha rises from 0 to 1, holds it for a random pause, then
 * shrinks it to 0 while fading it out. PopScaleListener shows it at the start and queues its
 * removal at the end.
 */
package com.zaldalix.pelritec.animation;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;

/**
 * Sprite that animates with a pop scale effect. Scales up from zero, pauses, and
 * scales down with alpha transformation.
 */
public final class PopScaleSprite extends Sprite {

	public PopScaleSprite(ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0f, 0f, pTextureRegion, pVertexBufferObjectManager);
	}

	public final void popAndDetach(final Entity targetEntity) {
		setVisible(false);

		// Totals range from 0.5+0.1+0.4 = 1.0 s to 0.7+0.3+0.6 = 1.6 s.
		float scaleUpDuration = MathUtils.random(0.5f, 0.7f);
		float pauseDuration = MathUtils.random(0.1f, 0.3f);
		float scaleDownDuration = MathUtils.random(0.4f, 0.6f);
		// The peak can be above 1, so the sprite may grow to 1.5 times its texture size; the
		// shrink starts from the same peak, so the scale does not jump.
		float peakScale = MathUtils.random(0.8f, 1.5f);

		ParallelEntityModifier scaleUpWithAlpha = new ParallelEntityModifier(
				new ScaleModifier(scaleUpDuration, 0f, peakScale),
				new AlphaModifier(scaleUpDuration, 0f, 1f));
		DelayModifier waitModifier = new DelayModifier(pauseDuration);
		ScaleModifier scaleDownModifier = new ScaleModifier(scaleDownDuration,
				peakScale, 0f);
		SequenceEntityModifier combinedSequence = new SequenceEntityModifier(
				scaleUpWithAlpha,
				waitModifier,
				new ParallelEntityModifier(new AlphaModifier(scaleDownDuration,
						1f, 0f), scaleDownModifier));
		targetEntity.attachChild(this);

		final PopScaleSprite animateSprite = this;

		registerEntityModifier(combinedSequence);
		combinedSequence.addModifierListener(new PopScaleListener(
				animateSprite, targetEntity));
	}
}
