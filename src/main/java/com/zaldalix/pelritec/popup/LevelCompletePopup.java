/*
 * A panel shown when a level is complete. initLayout builds the labels, three gray star slots and
 * three buttons, then leaves the panel hidden; updateStats fills the labels;
 * showLevelStarAnimation flies lit stars into the slots one after another. All button taps share
 * one ButtonClickListener, which starts a chain of bounce, hide and callback that ends in the
 * StarSelectionListener. Button touch is off while the stars fly and during each tap, and on again
 * at the end. Both touch methods use the buttons that initLayout creates, so initLayout must run
 * first.
 */
package com.zaldalix.pelritec.popup;

import com.zaldalix.adtool.AssetStreams;
import com.zaldalix.pelritec.resource.ResourceManager;
import com.zaldalix.pelritec.scene.BouncySprite;
import com.zaldalix.pelritec.scene.TapListener;
import com.zaldalix.pelritec.util.GameResources;
import com.zaldalix.pelritec.util.Logger;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class LevelCompletePopup extends FadePanel {

	private static final String TAG = LevelCompletePopup.class.getSimpleName();

	private Text bestScoreText;
	private Text timeBonusText;
	private Text scoreText;
	private Sprite star1;
	/**
	 * Package-visible so ButtonActionCallback can compare the tapped entity with each button.
	 */
	BouncySprite rightButton, replayButton, leftButton;
	/**
	 * Package-visible so the star listeners can read the target positions of the second and third
	 * slots.
	 */
	Sprite star3, star2;

	/**
	 * One listener serves all three buttons and learns which was tapped from the entity that onTap
	 * receives.
	 */
	private final TapListener buttonListener = new ButtonClickListener(this);

	public LevelCompletePopup(VertexBufferObjectManager vertexBufferObjectManager) {
		super(vertexBufferObjectManager);
	}

	/**
	 * Disables touch on the popup's buttons.
	 */
	@Override
	public final void disableTouch() {
		// Touch areas are registered on the shared game scene, so the buttons are switched off
		// there rather than on the panel.
		GameResources.activity.gameScene.unregisterTouchArea(rightButton);
		GameResources.activity.gameScene.unregisterTouchArea(replayButton);
		GameResources.activity.gameScene.unregisterTouchArea(leftButton);
	}

	/**
	 * Flies the earned stars into their slots, one after another.
	 * 
	 * @param pStarNumber number of stars to show
	 */
	public final void showLevelStarAnimation(final int pStarNumber) {
		// Zero stars returns before touch is disabled, so touch stays as it was, and a negative
		// count throws when the array is created.
		if (pStarNumber == 0) {
			return;
		}
		Logger.debug(TAG, " [showLevelStarAnimation] star = " + pStarNumber);
		disableTouch();
		// Every lit star starts at (210, 600). Only the first is attached now; the star listeners
		// attach each later one when the star before it lands.
		final Sprite[] Sprites = new Sprite[pStarNumber];
		for (int i = 0; i < Sprites.length; i++) {
			Sprites[i] = new Sprite(210f, 600f, ResourceManager.getInstance().textures.starLighting,
					GameResources.vertexBufferObjectManager);
		}
		// The first star shrinks from scale 3 to 1 over 0.3 seconds while it moves from (210, 600)
		// to star1's position. Later stars use deepCopy of this ScaleModifier, so each gets its
		// own elapsed time.
		final ScaleModifier scaleModifier = new ScaleModifier(0.3f, 3f, 1f);
		final MoveModifier modifier0 = new MoveModifier(0.3f, 210f, star1.getX(), 600f, star1.getY());
		final ParallelEntityModifier modifier = new ParallelEntityModifier(scaleModifier, modifier0);

		Sprites[0].registerEntityModifier(modifier);
		attachChild(Sprites[0]);

		// StarAnimationListener plays a chime when the first star lands and then either launches
		// the second star or, with only one star, turns touch back on.
		modifier.addModifierListener(new StarAnimationListener(this, Sprites, scaleModifier));
	}

	public final void updateStats(final int pBestScore, final int pTimeBonus, final int pScore) {
		bestScoreText.setText(String.valueOf(pBestScore));
		timeBonusText.setText(String.valueOf(pTimeBonus));
		scoreText.setText(String.valueOf(pScore));
		// Besides updating the labels, this passes the score to AssetStreams.saveBonus.
		AssetStreams.saveBonus(pScore);
	}

	/**
	 * Gets the button code from ButtonActionCallback. It may stay null, and then a tap only hides
	 * the popup.
	 */
	StarSelectionListener listener;

	public final void setListener(final StarSelectionListener listener) {
		this.listener = listener;
	}

	@Override
	public final void enableTouch() {
		GameResources.activity.gameScene.registerTouchArea(rightButton);
		GameResources.activity.gameScene.registerTouchArea(replayButton);
		GameResources.activity.gameScene.registerTouchArea(leftButton);
	}

	/**
	 * Children draw in the order they are attached, so lit stars that showLevelStarAnimation
	 * attaches later draw above these gray slots.
	 */
	public final void initLayout() {
		attachChild(new Sprite(92f, 55f, ResourceManager.getInstance().textures.levelComplete,
				GameResources.vertexBufferObjectManager));
		attachChild(new Sprite(46f, 200f, ResourceManager.getInstance().textures.bestScore,
				GameResources.vertexBufferObjectManager));

		// A twelve-character placeholder lets the best score hold two more characters than the
		// ten-character labels.
		bestScoreText = new Text(235f, 193f, ResourceManager.getInstance().textures.largeFont, "000000000000",
				GameResources.vertexBufferObjectManager);
		attachChild(bestScoreText);
		attachChild(new Sprite(73f, 274f, ResourceManager.getInstance().textures.timeBonus,
				GameResources.vertexBufferObjectManager));
		timeBonusText = new Text(235f, 263f, ResourceManager.getInstance().textures.largeFont, "0000000000",
				GameResources.vertexBufferObjectManager);
		attachChild(timeBonusText);
		attachChild(new Sprite(67f, 353f, ResourceManager.getInstance().textures.yourScore,
				GameResources.vertexBufferObjectManager));
		scoreText = new Text(235f, 343f, ResourceManager.getInstance().textures.largeFont, "0000000000",
				GameResources.vertexBufferObjectManager);
		attachChild(scoreText);
		star1 = new Sprite(92f, 410f, ResourceManager.getInstance().textures.starGray,
				GameResources.vertexBufferObjectManager);
		star2 = new Sprite(195f, 410f, ResourceManager.getInstance().textures.starGray,
				GameResources.vertexBufferObjectManager);
		star3 = new Sprite(298f, 410f, ResourceManager.getInstance().textures.starGray,
				GameResources.vertexBufferObjectManager);

		attachChild(star1);
		attachChild(star2);
		attachChild(star3);
		rightButton = new BouncySprite(282f, 615f, ResourceManager.getInstance().textures.continueIcon,
				GameResources.vertexBufferObjectManager);
		// Buttons get their listener here, but no touch area is registered, so they do not respond
		// until enableTouch runs.
		rightButton.setClickListener(buttonListener);
		attachChild(rightButton);

		leftButton = new BouncySprite(21f, 615f, ResourceManager.getInstance().textures.menuIcon,
				GameResources.vertexBufferObjectManager);
		leftButton.setClickListener(buttonListener);
		attachChild(leftButton);

		replayButton = new BouncySprite(152f, 530f, ResourceManager.getInstance().textures.restartIcon,
				GameResources.vertexBufferObjectManager);
		replayButton.setClickListener(buttonListener);
		attachChild(replayButton);
		setVisible(false);
	}
}
