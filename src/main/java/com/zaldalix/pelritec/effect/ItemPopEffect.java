package com.zaldalix.pelritec.effect;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import com.zaldalix.pelritec.gem.Gem;
import com.zaldalix.pelritec.resource.ResourceManager;
import com.zaldalix.pelritec.util.GameResources;

/**
 * A pop drawn over a gem, using item tiles with a matching glow tile.
 */
public final class ItemPopEffect extends org.andengine.entity.Entity {

	/**
	 * Created in the field initializer so its size is known before the constructor positions the
	 * effect.
	 */
	TiledSprite mainSprite = new TiledSprite(0.0f, 0.0f,
			ResourceManager.getInstance().textures.normalScore,
			GameResources.vertexBufferObjectManager);
	TiledSprite glowSprite;
	Entity parent;

	/**
	 * Example: a gem at x 100, width 60, with a 40 px sprite, puts the effect at x 110.
	 */
	public ItemPopEffect(int index, Gem pCell, Entity m_gemPool,
			VertexBufferObjectManager vertexBufferObject) {
		// centred horizontally on the gem, bottom-aligned with it
		this.setPosition(pCell.getX() + (pCell.getWidth() - mainSprite.getWidth()) / 2 , pCell.getY()
				+ pCell.getHeight() - mainSprite.getHeight());
		this.parent = m_gemPool;
		glowSprite = new TiledSprite(0.0f, 0.0f,
				ResourceManager.getInstance().textures.normalScoreEffect,
				vertexBufferObject);
		this.attachChild(mainSprite);
		this.attachChild(glowSprite);
		// Both sprites share one tile. Indexes below 2 fall back to tile 0, others use index - 2,
		// e.g. 4 gives tile 2.
		if (index < 2) {
			mainSprite.setCurrentTileIndex(0);
			glowSprite.setCurrentTileIndex(0);
		}
		else {
			mainSprite.setCurrentTileIndex(index - 2);
			glowSprite.setCurrentTileIndex(index - 2);
		}
	}

	/**
	 * The main sprite scales 0 to 1.2 and rises 30 px over 1 s, holds 0.3 s, then scales to 1.5
	 * and fades in 0.5 s, 1.8 s in all. Removal follows the glow's 2.8 s sequence.
	 */
	public final void animate() {
		ScaleModifier b = new ScaleModifier(1f, 0f, 1.2f);
		AlphaModifier b2 = new AlphaModifier(1f, 0f, 1f);
		MoveByModifier m = new MoveByModifier(1f, 0f, -30f);
		ParallelEntityModifier a = new ParallelEntityModifier(b, b2, m);

		ScaleModifier c = new ScaleModifier(0.5f, 1.2f, 1.5f);
		AlphaModifier c2 = new AlphaModifier(0.5f, 1f, 0f);
		ParallelEntityModifier d = new ParallelEntityModifier(c, c2);

		DelayModifier dd = new DelayModifier(0.3f);

		mainSprite.registerEntityModifier(new SequenceEntityModifier(
				a, dd, d));

		// Separate instances are needed since modifiers hold elapsed state. The glow shrinks back
		// to 1 while fading over 1.5 s; the end of its sequence removes the effect.
		ScaleModifier b_ = new ScaleModifier(1f, 0f, 1.2f);
		AlphaModifier b2_ = new AlphaModifier(1f, 0f, 1f);
		MoveByModifier m_ = new MoveByModifier(1f, 0f, -30f);
		ParallelEntityModifier a_ = new ParallelEntityModifier(b_, b2_, m_);

		ScaleModifier c_ = new ScaleModifier(0.5f, 1.2f, 1f);
		AlphaModifier c2_ = new AlphaModifier(1.5f, 1f, 0f);
		ParallelEntityModifier d_ = new ParallelEntityModifier(c_, c2_);

		DelayModifier dd_ = new DelayModifier(0.3f);
		SequenceEntityModifier se_ = new SequenceEntityModifier(
				new ItemPopEffectListener(this), a_, dd_, d_);
		glowSprite.registerEntityModifier(se_);
	}
}
