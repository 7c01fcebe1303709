/*
 * A pause panel built on OptionsPanel. createButtons adds a centred title and three stacked
 * buttons (resume, restart and menu, from top to bottom) and leaves touch off. A tap goes through
 * ChoiceButtonListener, ChoiceModifierListener and ChoiceActionCallback, which calls the
 * ChoiceCallback set by setListener. disableTouch and enableTouch add the three buttons to the
 * base panel's versions, so the base touch areas switch together with them.
 */
package com.zaldalix.pelritec.popup;

import com.zaldalix.pelritec.resource.ResourceManager;
import com.zaldalix.pelritec.scene.BouncySprite;
import com.zaldalix.pelritec.scene.TapListener;
import com.zaldalix.pelritec.util.GameResources;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public final class PausePopup extends OptionsPanel {

	private final TapListener buttonListener = new ChoiceButtonListener(this);

	public PausePopup(final VertexBufferObjectManager vertexBufferObjectManager) {
		super(vertexBufferObjectManager);
	}

	/**
	 * Package-visible so ChoiceActionCallback can tell which button was tapped.
	 */
	BouncySprite thirdButton, firstButton, secondButton;

	@Override
	public final void disableTouch() {
		super.disableTouch();
		GameResources.activity.gameScene.unregisterTouchArea(thirdButton);
		GameResources.activity.gameScene.unregisterTouchArea(firstButton);
		GameResources.activity.gameScene.unregisterTouchArea(secondButton);
	}

	/**
	 * May stay null, and then a tap only hides the popup.
	 */
	ChoiceCallback listener;

	public final void setListener(final ChoiceCallback listener) {
		this.listener = listener;
	}

	@Override
	public final void enableTouch() {
		super.enableTouch();
		GameResources.activity.gameScene.registerTouchArea(thirdButton);
		GameResources.activity.gameScene.registerTouchArea(firstButton);
		GameResources.activity.gameScene.registerTouchArea(secondButton);
	}

	@Override
	public final void createButtons() {
		super.createButtons();
		final Sprite background = new Sprite(0f, 0f, ResourceManager.getInstance().textures.pauseTitle,
				GameResources.vertexBufferObjectManager);
		attachChild(background);
		// Centres the title across a width of 480; for example, a title 300 wide lands at x 90.
		background.setPosition((480f - background.getWidth()) / 2, 97f);
		firstButton = new BouncySprite(152f, 220f, ResourceManager.getInstance().textures.resumeIcon,
				GameResources.vertexBufferObjectManager);
		attachChild(firstButton);
		firstButton.setClickListener(buttonListener);
		secondButton = new BouncySprite(152f, 323f, ResourceManager.getInstance().textures.restartIcon,
				GameResources.vertexBufferObjectManager);
		attachChild(secondButton);
		secondButton.setClickListener(buttonListener);
		thirdButton = new BouncySprite(152f, 424f, ResourceManager.getInstance().textures.menuIcon,
				GameResources.vertexBufferObjectManager);
		attachChild(thirdButton);
		thirdButton.setClickListener(buttonListener);
		// All touch, base and buttons, stays off until enableTouch is called.
		disableTouch();
	}
}
