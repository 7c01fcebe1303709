/*
 * Extends the game-over panel with two depth rows. buildExtras moves the base panel's title, score
 * rows and buttons into new slots, and build adds a sprite and a Text for best depth and for
 * current depth. setScores passes the two scores to the base panel and writes the two depths into
 * this class's labels, so it needs the Text fields that build creates.
 */
package com.zaldalix.pelritec.popup;

import com.zaldalix.pelritec.resource.ResourceManager;
import com.zaldalix.pelritec.util.GameResources;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public final class BonusGameOverPopup extends GameOverPopup {

	private Text bestDepthText;
	private Text depthText;

	public BonusGameOverPopup(final VertexBufferObjectManager vertexBufferObjectManager) {
		super(vertexBufferObjectManager);
	}

	@Override
	public final void buildExtras() {
		// These coordinates move the base elements so the depth rows that build places at y 364 to
		// 465 fit between the score rows and the buttons at y 556.
		titleSprite.setPosition(95f, 80f);
		bestScoreSprite.setPosition(45f, 188f);
		bestScoreText.setPosition(232f, 182f);
		scoreText.setPosition(232f, 272f);
		scoreSprite.setPosition(65f, 282f);
		retryButton.setPosition(33f, 556f);
		homeButton.setPosition(267f, 556f);
	}

	@Override
	public final void build() {
		// Base children are attached first, so the depth rows added below draw above
		// them.
		super.build();
		attachChild(new Sprite(91f, 375f, ResourceManager.getInstance().textures.bestDepth,
				GameResources.vertexBufferObjectManager));
		// The ten-digit placeholder's length sets how many characters this AndEngine Text can
		// hold, so a depth must print in at most ten characters.
		bestDepthText = new Text(232f, 364f, ResourceManager.getInstance().textures.largeFont, "0000000000",
				GameResources.vertexBufferObjectManager);
		attachChild(bestDepthText);
		attachChild(new Sprite(85f, 465f, ResourceManager.getInstance().textures.yourDepth,
				GameResources.vertexBufferObjectManager));
		depthText = new Text(232f, 453f, ResourceManager.getInstance().textures.largeFont, "0000000000",
				GameResources.vertexBufferObjectManager);
		attachChild(depthText);
	}

	/**
	 * Requires build() to have run. score and bestScore go to the base panel, while depth and
	 * bestDepth fill this class's labels.
	 */
	public final void setScores(final int score, final int bestScore, final int depth,
			final int bestDepth) {
		super.setScores(score, bestScore);
		// Depths are written as plain decimals, with no padding to the placeholder's width.
		bestDepthText.setText(String.valueOf(bestDepth));
		depthText.setText(String.valueOf(depth));
	}
}
