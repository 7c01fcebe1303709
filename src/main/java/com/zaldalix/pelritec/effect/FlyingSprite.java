/*
 * Shows the timer-adder texture as a sprite centred on a gem and flies it to a target point. The
 * constructor places it, then moveAndRotate runs a 1 s move and a 1080° spin (three full turns)
 * together and reports their end to the caller's listener.
 */
package com.zaldalix.pelritec.effect;

import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import com.zaldalix.pelritec.gem.Gem;
import com.zaldalix.pelritec.resource.ResourceManager;
import com.zaldalix.pelritec.util.GameResources;

public final class FlyingSprite extends Sprite {
	/**
	 * Creates the sprite centred on the given gem.
	 */
	public FlyingSprite(Gem gem) {
		 // The sprite's size comes from the texture region, so it is built at 0,0 and centred only
		 // once its width and height exist.
		 this(ResourceManager.getInstance().textures.timerAdder,GameResources.vertexBufferObjectManager);
		 // For example, a gem at x 100 with width 60 and a 40-wide sprite gives x = 100 + (60 −
		 // 40) / 2 = 110; y is found the same way.
		 this.setPosition(gem.getX() + (gem.getWidth() - this.getWidth()) /2, gem.getY() + (gem.getHeight() - this.getHeight()) /2 );
	}
	
        private FlyingSprite(ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0, 0, pTextureRegion, pVertexBufferObjectManager);
	}
        
        public final void moveAndRotate(float x, float y, IEntityModifierListener listener){
                // The move starts from the sprite's current position, so a later call starts from
                // wherever the sprite now stands.
                ParallelEntityModifier modifier = new ParallelEntityModifier(
                                new MoveModifier(1f, this.getX(), x, this.getY(), y),
                                new RotationModifier(1f, 0, 1080));
                this.registerEntityModifier(modifier);
                modifier.addModifierListener(listener);
        }
      
}
