/*
 * Horizontal progress bar built from a left cap, a stretchable middle and a right cap attached to
 * a transparent rectangle. The constructor reads the three pieces from ResourceManager textures,
 * so loadTextures must run first, and it hides them until a positive progress value arrives.
 * setProgress clamps the value, then shows or hides the pieces and stretches the middle in
 * proportion to progress over max.
 */
package com.zaldalix.pelritec.scene;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

import com.zaldalix.pelritec.resource.ResourceManager;

public class ProgressBar extends Rectangle {
	@SuppressWarnings("unused")
	private static final String TAG = ProgressBar.class.getSimpleName();

	Sprite leftCap;
	Sprite middle;
	Sprite rightCap;

	private int max = 100;
	private int progress = 0;

	public ProgressBar(VertexBufferObjectManager pVertexBufferObjectManager) {
		// Fixed at (93, 7) in its parent, 330 wide and 18 tall; 330 is also the full width the
		// middle piece can stretch to.
		super(93, 7, 330, 18, pVertexBufferObjectManager);
		this.leftCap = new Sprite(0, 0,
				ResourceManager.getInstance().textures.levelProgressLeft,
				this.getVertexBufferObjectManager());
		attachChild(this.leftCap);
		this.leftCap.setVisible(false);
		// The middle starts 9 px right of the left cap's x.
		this.middle = new Sprite(this.leftCap.getX() + 9, 0,
				ResourceManager.getInstance().textures.levelProgressMiddle,
				this.getVertexBufferObjectManager());
		attachChild(this.middle);
		this.middle.setVisible(false);
		this.rightCap = new Sprite(this.middle.getX()
				+ this.middle.getWidth(), 0,
				ResourceManager.getInstance().textures.levelProgressRight,
				this.getVertexBufferObjectManager());
		attachChild(this.rightCap);
		this.rightCap.setVisible(false);
		// The rectangle itself is transparent, so only the three sprites are drawn.
		this.setColor(Color.TRANSPARENT);
	}

	public final float getRightCapX() {
		return this.rightCap.getX();
	}

	/**
	 * No check is made here; setProgress copes with a max of zero or below by clamping progress to
	 * 0, which hides the bar and skips the division.
	 */
	public final void setMax(int max) {
		this.max = max;
	}

	// Clamps to [0, max] and stretches the middle sprite over the 330px track
	public final void setProgress(int progress) {
		if (progress > this.max) {
			progress = this.max;
		}
		if (progress < 0) {
			progress = 0;
		}
		this.progress = progress;
		// A zero value hides all three pieces instead of drawing a zero-width middle between the
		// caps.
		if (progress == 0) {
			this.leftCap.setVisible(false);
			this.middle.setVisible(false);
			this.rightCap.setVisible(false);
		} else {
			this.leftCap.setVisible(true);
			this.middle.setVisible(true);
			this.rightCap.setVisible(true);
			// For example progress 25 with max 100 gives 82.5 px; the middle then spans x 9 to
			// 91.5, and at full progress the right cap starts at x 339.
			float w = ((float) progress / this.max) * 330;
			this.middle.setWidth(w);
			this.leftCap.setPosition(0, 0);
			this.middle.setPosition(this.leftCap.getX() + 9, 0);
			// The right cap follows the stretched middle, so getRightCapX returns the moving end
			// of the fill.
			this.rightCap.setPosition(this.middle.getX() + this.middle.getWidth(), 0);
		}
	}
}
