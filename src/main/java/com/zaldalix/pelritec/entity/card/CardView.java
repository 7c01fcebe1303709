package com.zaldalix.pelritec.entity.card;

import com.zaldalix.pelritec.util.GameResources;
import com.zaldalix.pelritec.resource.ResourceManager;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.util.color.Color;

public class CardView extends Rectangle {
	
	private final CardState state;
	private Text valueText;
	private TiledSprite levelIcon;
	private AnimatedSprite flipSprite;
	protected float pressX;
	protected boolean active;
	
	/**
	 * Builds children from the current state and attaches new ones on every call. A hidden card
	 * shows only flip tile 1. A revealed card shows tile 0 plus the score and the level icon.
	 */
	public final void refresh() {
		// setup the flip sprite.
		flipSprite = new AnimatedSprite(0, 0, ResourceManager.getInstance().textures.levelItemBg, 
				this.getVertexBufferObjectManager());
		flipSprite.setPosition(1, 0);
		this.attachChild(flipSprite);
		if (state.isHidden()) {
			flipSprite.setCurrentTileIndex(1);
		} else {
			flipSprite.setCurrentTileIndex(0);
		}
		int level = state.getLevel();
		
		// setup value text, centred in the 90 px card
		if (!state.isHidden()) {
			// The "0000" placeholder sizes the text to four characters, so a longer level number
			// does not fit.
			valueText = new Text(0, 0, ResourceManager.getInstance().textures.largeFont, 
					"0000", GameResources.vertexBufferObjectManager);
			valueText.setText(String.valueOf(level));
			// E.g. text 40 px wide starts at x 25.
			valueText.setPosition((90 - valueText.getWidth()) / 2, 18);
			valueText.setColor(Color.YELLOW);
			this.attachChild(valueText);
		}
		
		// setup icon
		if (!state.isHidden()) {
			levelIcon = new TiledSprite(0, 0, 
					ResourceManager.getInstance().textures.levelStart, 
					this.getVertexBufferObjectManager());
			levelIcon.setPosition(15, 55);
			this.attachChild(levelIcon);
			if (state.isHidden()) {
				levelIcon.setCurrentTileIndex(0);
			} else {
				// The stars must be a valid tile index of levelStart.
				levelIcon.setCurrentTileIndex(state.getStars());
			}
		}
	}
	
	public CardView(CardState s, float x, float y) {
		super(x, y, 90, 90, GameResources.vertexBufferObjectManager);
		this.setColor(Color.TRANSPARENT);
		this.state = s;
	}
	
	public final CardState getState() {
		return this.state;
	}
}
