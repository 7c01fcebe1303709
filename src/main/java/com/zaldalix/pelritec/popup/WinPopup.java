package com.zaldalix.pelritec.popup;

import com.zaldalix.pelritec.resource.ResourceManager;
import com.zaldalix.pelritec.util.GameResources;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public final class WinPopup extends ResultPanel {

	private Text scoreText;
	private Text stepsText;

	public WinPopup(final VertexBufferObjectManager vertexBufferObjectManager) {
		super(vertexBufferObjectManager);
	}

	@Override
	public final void buildExtras() {
		// Repositions the base panel's sprites and buttons for this layout. All coordinates are
		// relative to the popup.
		titleSprite.setPosition(95f, 80f);
		frameSprite.setPosition(45f, 188f);
		rightValueText.setPosition(232f, 182f);
		leftValueText.setPosition(232f, 272f);
		iconSprite.setPosition(65f, 282f);
		retryButton.setPosition(33f, 556f);
		homeButton.setPosition(267f, 556f);
	}

	@Override
	public final void build() {
		// Base children are attached first, so the score and steps rows added below draw above
		// them.
		super.build();
		attachChild(new Sprite(91f, 375f, ResourceManager.getInstance().textures.bestDepth,
				GameResources.vertexBufferObjectManager));
		// The placeholder length sets the Text capacity at 10 characters, which is enough for any
		// non-negative int.
		scoreText = new Text(232f, 364f, ResourceManager.getInstance().textures.largeFont, "0000000000",
				GameResources.vertexBufferObjectManager);
		attachChild(scoreText);
		attachChild(new Sprite(85f, 465f, ResourceManager.getInstance().textures.yourDepth,
				GameResources.vertexBufferObjectManager));
		stepsText = new Text(232f, 453f, ResourceManager.getInstance().textures.largeFont, "0000000000",
				GameResources.vertexBufferObjectManager);
		attachChild(stepsText);
	}

	/**
	 * Requires build() to have run. levelPic and bonus go to the base panel, while score and steps
	 * fill this class's labels.
	 */
	public final void setAllValues(final int levelPic, final int bonus, final int steps,
			final int score) {
		super.setValues(levelPic, bonus);
		scoreText.setText(String.valueOf(score));
		stepsText.setText(String.valueOf(steps));
	}
}
