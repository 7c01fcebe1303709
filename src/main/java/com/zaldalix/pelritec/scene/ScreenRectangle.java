/*
 * Abstract rectangle at the origin, 480 wide and 800 tall, for subclasses to build on.
 */
package com.zaldalix.pelritec.scene;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class ScreenRectangle extends Rectangle {

	public ScreenRectangle(VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0, 0, 480, 800, pVertexBufferObjectManager);
	}

}
