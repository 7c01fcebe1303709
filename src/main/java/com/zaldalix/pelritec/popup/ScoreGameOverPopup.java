package com.zaldalix.pelritec.popup;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Result panel without any extra content.
 */
public final class ScoreGameOverPopup extends GameOverPopup {

	public ScoreGameOverPopup(VertexBufferObjectManager vertexBufferObjectManager) {
		super(vertexBufferObjectManager);
	}

	/**
	 * build calls this just before hiding the panel. This variant adds no extra children.
	 */
	@Override
	public final void buildExtras() {
		// do nothing here
	}
}
