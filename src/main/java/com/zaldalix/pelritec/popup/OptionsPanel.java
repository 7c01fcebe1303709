/*
 * Options popup with music, sound-effect and more-games buttons that share one tap listener. Each
 * show first syncs the two toggle icons with the saved sound preferences and then runs the shared
 * fade-in. Touch areas for the three buttons are added to the game scene when the panel opens and
 * removed when it hides or handles a tap.
 */
package com.zaldalix.pelritec.popup;

import com.zaldalix.pelritec.util.GameResources;
import com.zaldalix.pelritec.preference.SoundPreferences;
import com.zaldalix.pelritec.resource.ResourceManager;
import com.zaldalix.pelritec.scene.ActionCallback;
import com.zaldalix.pelritec.scene.BouncySprite;
import com.zaldalix.pelritec.scene.BouncyTiledSprite;
import com.zaldalix.pelritec.scene.TapListener;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * createButtons must run before touch is toggled or the panel is shown, because show and the
 * touch methods use the buttons directly.
 */
public class OptionsPanel extends FadePanel {

	protected BouncyTiledSprite effectButton;

	protected BouncyTiledSprite musicButton;

	protected BouncySprite rateButton;

	protected BouncySprite moreGamesButton;

	/**
	 * One listener instance serves every button; the code run after the bounce tells the buttons
	 * apart by comparing the tapped entity with these fields.
	 */
	private final TapListener touchListener = new PanelButtonListener(this);

	public OptionsPanel(VertexBufferObjectManager vertexBufferObjectManager) {
		super(vertexBufferObjectManager);
	}

	@Override
	public void disableTouch() {
		// Touch areas are registered on the shared game scene rather than on the panel, so they
		// have to be removed there.
		GameResources.activity.gameScene.unregisterTouchArea(musicButton);
		GameResources.activity.gameScene.unregisterTouchArea(effectButton);
		GameResources.activity.gameScene.unregisterTouchArea(moreGamesButton);
	}

	@Override
	public void enableTouch() {
		GameResources.activity.gameScene.registerTouchArea(musicButton);
		GameResources.activity.gameScene.registerTouchArea(effectButton);
		GameResources.activity.gameScene.registerTouchArea(moreGamesButton);
	}

	@Override
	public final void show(final ActionCallback callback) {
		// update the buttons state
		if (SoundPreferences.getInstance(GameResources.activity)
				.isMusicOn()) {
			// Tile 0 is the on icon and tile 1 the off icon, the same mapping the toggle handler
			// uses when it flips a setting.
			musicButton.setCurrentTileIndex(0);
		} else {
			musicButton.setCurrentTileIndex(1);
		}
		if (SoundPreferences.getInstance(GameResources.activity)
				.isEffectOn()) {
			effectButton.setCurrentTileIndex(0);
		} else {
			effectButton.setCurrentTileIndex(1);
		}
		// show the panel
		super.show(callback);
	}

	/**
	 * The buttons sit in one row at x 99, 210 and 322. Each one is attached before it gets the
	 * shared listener.
	 */
	public void createButtons() {
		musicButton = new BouncyTiledSprite(99, 564,
				ResourceManager.getInstance().textures.musicIcon,
				GameResources.vertexBufferObjectManager);
		this.attachChild(musicButton);
		musicButton.setClickListener(touchListener);

		effectButton = new BouncyTiledSprite(210, 564,
				ResourceManager.getInstance().textures.soundIcon,
				GameResources.vertexBufferObjectManager);
		this.attachChild(effectButton);
		effectButton.setClickListener(touchListener);

		moreGamesButton = new BouncySprite(322, 564,
				ResourceManager.getInstance().textures.topAppIcon,
				GameResources.vertexBufferObjectManager);
		this.attachChild(moreGamesButton);
		moreGamesButton.setClickListener(touchListener);		
	}
}
