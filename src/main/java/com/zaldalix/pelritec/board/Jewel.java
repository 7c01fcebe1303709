/*
 * A tiled sprite on a 66-pixel grid whose frame index counts down through flips. The public
 * constructor places it at (column*66, row*66) and shows frame tileNumber-1. flip() runs a
 * two-half rotation: JewelFlipFirstListener lowers the frame by one at the half-way point, and
 * JewelFlipSecondListener clears the flipping flag and tells the JewelListener owner once the
 * frame is 0. applyRotation turns the sprite about the Y axis instead of the default Z axis.
 */
package com.zaldalix.pelritec.board;

import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import com.zaldalix.pelritec.util.GameResources;
import com.zaldalix.pelritec.resource.ResourceManager;

public final class Jewel extends AnimatedSprite {
	private int column;
	JewelListener owner;
	/**
	 * Stops flip() from starting a second rotation while one is running; JewelFlipSecondListener
	 * clears it.
	 */
	boolean flipping;
	/**
	 * Copy of the displayed frame that lets the flip listeners step it down; setTileIndex updates
	 * both together.
	 */
	int tileIndex;
	private int row;

	public Jewel(int rowIndex, int colIndex, int tileNumber) {
        this(colIndex * 66.0F, rowIndex * 66.0F,
				ResourceManager.getInstance().textures.gridItemEliminateBg,
				GameResources.vertexBufferObjectManager);
		this.tileIndex = 0;
		this.flipping = false;
		// Tile numbers are 1-based and frames 0-based, so tile number 3 shows frame 2.
		setTileIndex(tileNumber - 1);
		this.row = rowIndex;
        this.column = colIndex;
    }

    private Jewel(float x, float y, ITiledTextureRegion paramITiledTextureRegion,
			VertexBufferObjectManager paramVertexBufferObjectManager) {
		super(x, y, paramITiledTextureRegion, paramVertexBufferObjectManager);
	}

	public final int getColumn() {
        return this.column;
    }

	public final void setTileIndex(int index) {
		this.tileIndex = index;
		setCurrentTileIndex(this.tileIndex);
	}

	public final void setGridPosition(int row, int column) {
		// Unlike the constructor, this adds a 5-pixel vertical offset, so row 2, column 1 lands at
		// (66, 137). Only the position changes; the row and column fields keep the constructor's
		// values.
		setPosition(0.0F + column * 66.0F,
				5.0F + row * 66.0F);
	}

	public final void setListener(JewelListener listener) {
		this.owner = listener;
	}

	@Override
	protected final void applyRotation(GLState glState) {
		float rotation = this.mRotation;
		// At zero rotation the matrix work is skipped entirely.
		if (rotation != 0.0F) {
			float centerX = this.mRotationCenterX;
			float centerY = this.mRotationCenterY;
			glState.translateModelViewGLMatrixf(centerX, centerY, 0.0F);
			// The translate before and after makes the turn pivot on the rotation center instead
			// of the origin.
			glState.rotateModelViewGLMatrixf(rotation, 0.0F, 1.0F, 0.0F);
			glState.translateModelViewGLMatrixf(-centerX, -centerY, 0.0F);
		}
	}

	/**
	 * @return the row
	 */
	public final int getRow() {
        return this.row;
    }

	public final void flip() {
		// The flipping flag is checked and set under the jewel's lock, so two concurrent callers
		// cannot both start a flip.
		synchronized (this) {
			// A flip starts only if none is running and the frame is above 0. Frame 2 flips to 1,
			// then to 0, and after that further calls do nothing.
			if ((!this.flipping) && (getCurrentTileIndex() != 0)) {
				this.flipping = true;
				// Each half lasts 0.3 s (0 to 180 degrees, then 180 to 360), so the frame change
				// happens mid-turn.
				RotationModifier firstHalf = new RotationModifier(
						0.3F, 0.0F, 180.0F);
				RotationModifier secondHalf = new RotationModifier(
						0.3F, 180.0F, 360.0F);
				firstHalf
						.addModifierListener(new JewelFlipFirstListener(this));
				secondHalf
						.addModifierListener(new JewelFlipSecondListener(this));
				registerEntityModifier(new SequenceEntityModifier(
						firstHalf, secondHalf));
			}
		}
	}
}
