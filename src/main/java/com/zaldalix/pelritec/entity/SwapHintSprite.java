/*
 * Shows a looping two-frame swap hint at a given position, either horizontally with tiles 0 and 1
 * or vertically with tiles 2 and 3, and hide makes it invisible and stops the loop. The public
 * constructor reads the tiled region and the vertex buffer manager from shared singletons when the
 * sprite is built.
 */
package com.zaldalix.pelritec.entity;

import com.zaldalix.pelritec.util.GameResources;
import com.zaldalix.pelritec.resource.ResourceManager;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * swapTips needs at least four tiles: 0 and 1 for the horizontal loop, and 2 and 3 for the vertical
 * loop.
 */
public final class SwapHintSprite extends AnimatedSprite {

	public SwapHintSprite() {
		this(ResourceManager.getInstance().textures.swapTips, 
				GameResources.vertexBufferObjectManager);
	}
	
	private SwapHintSprite(ITiledTextureRegion region,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0, 0, region, pVertexBufferObjectManager);
	}
	
	public final void hide() {
		setVisible(false);
		stopAnimation();
	}
	
	public final void showHorizontal(float x, float y) {
		setPosition(x, y);
		setVisible(true);
		long frameDuration[] = { 100, 100 };
		// Java zero-fills a new int array, so frames[0] stays 0 and the loop runs tile 0 then tile
		// 1, 100 ms each.
		int frames[] = new int[2];
		frames[1] = 1;
		this.animate(frameDuration, frames, true);
	}

	public final void showVertical(float x, float y) {
		setPosition(x, y);
		setVisible(true);
		long frameDuration[] = { 100, 100 };
		int frames[] = new int[2];
		frames[0] = 2;
		frames[1] = 3;
		this.animate(frameDuration, frames, true);
	}
}
