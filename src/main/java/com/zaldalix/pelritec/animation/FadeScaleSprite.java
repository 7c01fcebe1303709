/*
 * A sprite that plays one randomised flourish on a parent entity and then removes itself.
 * playAndDetach builds a sequence with three steps: rotation, scale from 0 to 1 and alpha from 0
 * to 1 run together, then a random pause, then alpha and scale fall back to 0 while the rotation
 * goes on. FadeScaleListener shows the sprite when the sequence starts and queues FadeScaleRemover
 * when it ends.
 */
package com.zaldalix.pelritec.animation;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;

/**
 * Sprite that animates with random rotation, scale, and alpha effects. Fades in,
 * pauses, and fades out with random rotation and scaling transformations.
 */
public final class FadeScaleSprite extends Sprite {

	public FadeScaleSprite(ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0f, 0f, pTextureRegion, pVertexBufferObjectManager);
	}

	public final void playAndDetach(final Entity targetEntity) {
		setVisible(false);

		// For example, a 0.9 s fade-in, a 0.2 s pause and a 1.0 s fade-out take 2.1 s in all;
		// totals range from 0.8+0.1+0.8 = 1.7 s to 1.0+0.3+1.2 = 2.5 s.
		float fadeInDuration = MathUtils.random(0.8f, 1.0f);
		float pauseDuration = MathUtils.random(0.1f, 0.3f);
		float fadeOutDuration = MathUtils.random(0.8f, 1.2f);
		float rotationDegrees = MathUtils.random(100, 200);

		ScaleModifier scaleModifier = new ScaleModifier(fadeInDuration, 0f, 1f);
		ParallelEntityModifier fadeInGroup = new ParallelEntityModifier(
				new RotationModifier(fadeInDuration, 0f, rotationDegrees),
				scaleModifier, new AlphaModifier(fadeInDuration, 0f, 1f));
		DelayModifier pauseModifier = new DelayModifier(pauseDuration);
		ScaleModifier fadeOutScale = new ScaleModifier(fadeOutDuration, 1f, 0f);
		SequenceEntityModifier combinedSequence = new SequenceEntityModifier(
				fadeInGroup,
				pauseModifier,
				new ParallelEntityModifier(new AlphaModifier(fadeOutDuration,
						1f, 0f), new RotationModifier(fadeOutDuration,
						rotationDegrees, MathUtils.random(100, 200)
								+ rotationDegrees), fadeOutScale));

		targetEntity.attachChild(this);

		final FadeScaleSprite boundSprite = this;

		registerEntityModifier(combinedSequence);
		// The listener is added after registration but before any update has run the sequence, so
		// onModifierStarted still fires on the first tick.
		combinedSequence.addModifierListener(new FadeScaleListener(
				boundSprite, targetEntity));
	}
}
