/*
 * Shows the selection border over one grid cell, using the same 66 pixel cells and 5 pixel top
 * margin as Gem.placeAt, and remembers the chosen row and column.
 */
package com.zaldalix.pelritec.gem;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import com.zaldalix.pelritec.util.GameResources;
import com.zaldalix.pelritec.resource.ResourceManager;

public final class Selector extends AnimatedSprite {
    private int row = 0;
    private int column = 0;

    public Selector() {
        this(ResourceManager.getInstance().textures.selectionBorder, GameResources.vertexBufferObjectManager);
    }

    private Selector(ITiledTextureRegion selectorRegion, VertexBufferObjectManager vertexBufferObjectManager) {
        super(0, 5, selectorRegion, vertexBufferObjectManager);
    }

    /**
     * Also makes the border visible, so a hidden selector reappears at the new cell; row 1, column
     * 2 puts it at x 132, y 71.
     */
    public final void moveTo(int row, int column) {
        this.row = row;
        this.column = column;
        setPosition(0 + (column * 66), 5 + (row * 66));
        setVisible(true);
    }
}
