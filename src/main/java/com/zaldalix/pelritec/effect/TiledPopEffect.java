package com.zaldalix.pelritec.effect;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Shows a main tile and a glow tile from the same tiled region. The glow is attached second, so it
 * draws over the main sprite.
 */
public class TiledPopEffect extends Entity {

	private static final String TAG = TiledPopEffect.class.getSimpleName();
	TiledSprite mainSprite;
	TiledSprite glowSprite;
	Entity parent;
	private int index = 0;

	public TiledPopEffect(int index, ITiledTextureRegion tiledTextureRegion,
			Entity parent, VertexBufferObjectManager pVertexBufferObjectManager) {
		this.setPosition(0.0f, 0.0f);
		this.index = index;

		this.parent = parent;
		mainSprite = new TiledSprite(0.0f, 0.0f, tiledTextureRegion,
				pVertexBufferObjectManager);
		this.attachChild(mainSprite);
		glowSprite = new TiledSprite(0.0f, 0.0f, tiledTextureRegion,
				pVertexBufferObjectManager);
		this.attachChild(glowSprite);
		// The index must be at least 2, because the glow uses tile index - 2. For example, index 5
		// shows glow tile 3.
		glowSprite.setCurrentTileIndex(index - 2);

		// The main tile depends only on the index band: below 8 uses tile 12, 8 and 9 use 13, and
		// 10 and up use 14.
		if (index < 8) {
			mainSprite.setCurrentTileIndex(12);
		} else if (index < 10) {
			mainSprite.setCurrentTileIndex(13);
		} else {
			mainSprite.setCurrentTileIndex(14);
		}
	}

	public final float getSpriteHeight() {
		return mainSprite.getHeight();
	}

	public final float getSpriteWidth() {
		return mainSprite.getWidth();
	}

	/**
	 * The main sprite scales 0 to 2, fades in and rises 40 px over 1 s. It then holds for 0.3 s,
	 * then scales to 2.2 while fading out over 0.5 s, 1.8 s in all. The glow's 2.8 s sequence ends
	 * last, and its end removes the effect.
	 */
	public final void animate() {

		ScaleModifier b = new ScaleModifier(1f, 0f, 2f);
		AlphaModifier b2 = new AlphaModifier(1f, 0f, 1f);
		MoveByModifier m = new MoveByModifier(1f, 0f, -40f);
		ParallelEntityModifier a = new ParallelEntityModifier(b, b2, m);

		ScaleModifier c = new ScaleModifier(0.5f, 2f, 2.2f);
		AlphaModifier c2 = new AlphaModifier(0.5f, 1f, 0f);
		ParallelEntityModifier d = new ParallelEntityModifier(c, c2);

		DelayModifier dd = new DelayModifier(0.3f);

		mainSprite.registerEntityModifier(new SequenceEntityModifier(
				a, dd, d));

		// The glow gets its own modifier instances because modifiers keep their own elapsed time.
		// Its last stage lasts as long as its 1.5 s fade, so its sequence runs 2.8 s; the listener
		// removes this effect once it ends.
		ScaleModifier b__ = new ScaleModifier(1f, 0f, 2f);
		AlphaModifier b2__ = new AlphaModifier(1f, 0f, 1f);
		MoveByModifier m__ = new MoveByModifier(1f, 0f, -40f);
		ParallelEntityModifier a__ = new ParallelEntityModifier(b__, b2__, m__);

		ScaleModifier c__ = new ScaleModifier(0.5f, 2f, 1f);
		AlphaModifier c2__ = new AlphaModifier(1.5f, 1f, 0f);
		ParallelEntityModifier d__ = new ParallelEntityModifier(c__, c2__);

		DelayModifier dd__ = new DelayModifier(0.3f);

		SequenceEntityModifier se__ = new SequenceEntityModifier(
				new TiledPopEffectListener(this), a__, dd__, d__);

		glowSprite.registerEntityModifier(se__);
	}

}
