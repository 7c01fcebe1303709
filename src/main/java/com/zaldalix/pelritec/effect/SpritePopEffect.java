package com.zaldalix.pelritec.effect;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import com.zaldalix.pelritec.util.GameResources;

/**
 * A pop from a single image plus a separate glow image. It starts at 0,0, so the caller places it.
 */
public final class SpritePopEffect extends Entity {

	Sprite mainSprite, glowSprite;
	Entity parent;

	public SpritePopEffect(final ITextureRegion pTextureRegion,
			ITextureRegion glowTextureRegion, Entity parent,
			VertexBufferObjectManager pVertexBufferObjectManager) {

		this.parent = parent;
		mainSprite = new Sprite(0.0f, 0.0f, pTextureRegion,
				GameResources.vertexBufferObjectManager);
		this.setPosition(0.0f, 0.0f);
		this.attachChild(mainSprite);
		glowSprite = new Sprite(0.0f, 0.0f, glowTextureRegion,
				pVertexBufferObjectManager);
		this.attachChild(glowSprite);
	}

	public final float getSpriteHeight() {
		return mainSprite.getHeight();
	}

	public final float getSpriteWidth() {
		return mainSprite.getWidth();
	}

	/**
	 * The main sprite scales 0 to 1.3 and rises 50 px over 1 s, holds 0.3 s, then scales to 1.5
	 * while fading in 0.5 s, 1.8 s in all. The glow's longer sequence triggers removal.
	 */
	public final void animate() {

		ScaleModifier b = new ScaleModifier(1f, 0f, 1.3f);
		AlphaModifier b2 = new AlphaModifier(1f, 0f, 1f);
		MoveByModifier m = new MoveByModifier(1f, 0f, -50f);
		ParallelEntityModifier a = new ParallelEntityModifier(b, b2, m);

		ScaleModifier c = new ScaleModifier(0.5f, 1.3f, 1.5f);
		AlphaModifier c2 = new AlphaModifier(0.5f, 1f, 0f);
		ParallelEntityModifier d = new ParallelEntityModifier(c, c2);

		DelayModifier dd = new DelayModifier(0.3f);

		mainSprite.registerEntityModifier(new SequenceEntityModifier(
				a, dd, d));

		// The glow uses fresh modifiers because each keeps its own elapsed time. Its end stage
		// runs 1.5 s, making 2.8 s, and its end removes the effect.
		ScaleModifier b_ = new ScaleModifier(1f, 0f, 1.3f);
		AlphaModifier b2_ = new AlphaModifier(1f, 0f, 1f);
		MoveByModifier m_ = new MoveByModifier(1f, 0f, -50f);
		ParallelEntityModifier a_ = new ParallelEntityModifier(b_, b2_, m_);

		ScaleModifier c_ = new ScaleModifier(0.5f, 1.3f, 1f);
		AlphaModifier c2_ = new AlphaModifier(1.5f, 1f, 0f);
		ParallelEntityModifier d_ = new ParallelEntityModifier(c_, c2_);

		DelayModifier dd_ = new DelayModifier(0.3f);
		SequenceEntityModifier se_ = new SequenceEntityModifier(
				new SpritePopEffectListener(this), a_, dd_, d_);
		glowSprite.registerEntityModifier(se_);
	}

}
