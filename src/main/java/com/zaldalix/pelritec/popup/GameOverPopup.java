package com.zaldalix.pelritec.popup;

import com.zaldalix.pelritec.util.GameResources;
import com.zaldalix.pelritec.resource.ResourceManager;
import com.zaldalix.pelritec.scene.BouncySprite;
import com.zaldalix.pelritec.scene.TapListener;
import com.zaldalix.adtool.AssetStreams;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * build must run before setScores, touch toggling or showing, since the fields it creates are null
 * until then. build ends with the panel hidden.
 */
public abstract class GameOverPopup extends FadePanel {

	// --------------------------------------------
	// SPRITES AND TEXT OBJECTS
	// --------------------------------------------

	protected Text bestScoreText;

	protected Sprite bestScoreSprite;

	protected Sprite titleSprite;

	protected BouncySprite homeButton;

	protected BouncySprite retryButton;

	/** Text that shows the score */
	protected Text scoreText;

	/** Label sprite of the score */
	protected Sprite scoreSprite;

	/**
	 * May stay null; ResultCallback checks it before calling.
	 */
	PanelCallback callback;

	private final TapListener buttonListener = new ResultButtonListener(this);
	
	public GameOverPopup(VertexBufferObjectManager vertexBufferObjectManager) {
		super(vertexBufferObjectManager);
	}

	/**
	 * Disables the touch on this panel
	 */
	@Override
	public final void disableTouch() {
		GameResources.activity.gameScene.unregisterTouchArea(retryButton);
		GameResources.activity.gameScene.unregisterTouchArea(homeButton);
	}

	/**
	 * Sets the score and best score for the result panel and submits the
	 * score.
	 */
	public final void setScores(int score, int bestScore) {
		// Every call also submits the score, so calling twice submits twice.
		scoreText.setText(String.valueOf(score));
		bestScoreText.setText(String.valueOf(bestScore));
		AssetStreams.submitScore(score);
	}

	/**
	 * Sets the callback notified when a button of this panel is used
	 */
	public final void setCallback(PanelCallback callback) {
		// save the callback
		this.callback = callback;
	}

	/**
	 * Enables the touch on this panel
	 */
	@Override
	public final void enableTouch() {
		GameResources.activity.gameScene.registerTouchArea(retryButton);
		GameResources.activity.gameScene.registerTouchArea(homeButton);
	}

	/**
	 * Allows extension by subclasses
	 */
	public abstract void buildExtras();

	/**
	 * Creates the result panel
	 */
	public void build() {
		// setup sprites (title, result frame)
		titleSprite = new Sprite(95, 115,
				ResourceManager.getInstance().textures.gameOver,
				GameResources.vertexBufferObjectManager);
		this.attachChild(titleSprite);

		bestScoreSprite = new Sprite(35, 252,
				ResourceManager.getInstance().textures.bestScore,
				GameResources.vertexBufferObjectManager);
		this.attachChild(bestScoreSprite);

		// The placeholder strings fix text capacity: twelve characters here and ten for the
		// score.
		bestScoreText = new Text(232, 242,
				ResourceManager.getInstance().textures.largeFont, "000000000000",
				GameResources.vertexBufferObjectManager);
		this.attachChild(bestScoreText);

		scoreSprite = new Sprite(58, 345,
				ResourceManager.getInstance().textures.yourScore,
				GameResources.vertexBufferObjectManager);
		this.attachChild(scoreSprite);

		scoreText = new Text(232, 334,
				ResourceManager.getInstance().textures.largeFont, "0000000000",
				GameResources.vertexBufferObjectManager);
		this.attachChild(scoreText);

		// create the buttons
		retryButton = new BouncySprite(260, 487,
				ResourceManager.getInstance().textures.restartIcon,
				GameResources.vertexBufferObjectManager);
		// Both buttons share one listener, which compares the tapped entity with these fields.
		retryButton.setClickListener(buttonListener);		
		this.attachChild(retryButton);

		// Home sits left of retry on the same row, at y 487.
		homeButton = new BouncySprite(25, 487,
				ResourceManager.getInstance().textures.menuIcon,
				GameResources.vertexBufferObjectManager);
		homeButton.setClickListener(buttonListener);		
		this.attachChild(homeButton);
		
		// let subclasses add their content
		buildExtras();
		
		// set invisible
		this.setVisible(false);
	}
}
