// Stand-in for AndEngine's RectangularShape: a shape with a width and height, scaled and rotated about its centre.
package org.andengine.entity.shape;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class RectangularShape extends Shape {
	protected float mWidth;
	protected float mHeight;

	protected RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pVertexBufferObjectManager);
		this.setWidth(pWidth);
		this.setHeight(pHeight);
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	/**
	 * Here every new width or height also moves the scale and rotation centres to the middle; in
	 * AndEngine setWidth and setHeight leave them, which are centred only at construction.
	 */
	public void setWidth(final float pWidth) {
		this.mWidth = pWidth;
		this.mScaleCenterX = pWidth / 2;
		this.mRotationCenterX = pWidth / 2;
	}

	public void setHeight(final float pHeight) {
		this.mHeight = pHeight;
		this.mScaleCenterY = pHeight / 2;
		this.mRotationCenterY = pHeight / 2;
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = this.convertSceneToLocalCoordinates(pX, pY);
		return local != null && local[0] >= 0 && local[0] <= this.mWidth && local[1] >= 0 && local[1] <= this.mHeight;
	}
}
