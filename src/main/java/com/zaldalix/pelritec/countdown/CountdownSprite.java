package com.zaldalix.pelritec.countdown;

import com.zaldalix.pelritec.resource.ResourceManager;
import com.zaldalix.pelritec.scene.ProgressBar;
import com.zaldalix.pelritec.scene.ValueListener;
import com.zaldalix.pelritec.util.GameResources;
import com.zaldalix.pelritec.util.TimeFormatter;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class CountdownSprite extends Sprite {

	private Text timeText;
	private ProgressBar bar;
	private int totalTime = 0;
	int remainingTime = 0;
	/**
	 * Fires once per second and repeats. Each tick subtracts one through CountdownTickCallback.
	 */
	private final TimerHandler tickTimer = new TimerHandler(1.0f, true, new CountdownTickCallback(this));
	ValueListener listener;

	public CountdownSprite() {
		// Delegates to the private constructor, which places the sprite at (0, 664).
		this(ResourceManager.getInstance().textures.progressBg, 
				GameResources.vertexBufferObjectManager);

		timeText = new Text(37.0F, 5.0F, ResourceManager.getInstance().textures.smallFont, "04:59", GameResources.vertexBufferObjectManager);
		timeText.setScale(0.8F);
		attachChild(timeText);

		bar = new ProgressBar(GameResources.vertexBufferObjectManager);
		attachChild(bar);

		// These overrides run before the subclass constructor body, so subclass fields still hold
		// defaults here: LevelCountdown sees value 0 and yields 180, and sets its level's time once
		// its value is assigned.
		totalTime = getTotalValue();
		remainingTime = getInitialValue();
		refreshDisplay();
	}
	private CountdownSprite(ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0f, 664f, pTextureRegion, pVertexBufferObjectManager);
	}

	private void refreshDisplay() {
		bar.setMax(totalTime);
		bar.setProgress(remainingTime);
		timeText.setText(TimeFormatter.formatTime(remainingTime));
	}

	public abstract int getInitialValue();

	public final void addTime(int deltaTime) {
		synchronized (this) {
			// Delta may be negative. The value is not clamped, so it can drop below zero, and the
			// bar max stays totalTime.
			this.remainingTime += deltaTime;
			bar.setProgress(remainingTime);
			timeText.setText(TimeFormatter.formatTime(remainingTime));
		}

	}

	// set listener when value changes
	public final void setListener(ValueListener valueChangeListener) {
		listener = valueChangeListener;
	}

	public abstract int getTotalValue();

	// get remaining value of timer
	public final int getRemainingTime() {
		return remainingTime;
	}

	// get bar right x value
	public final float getBarRight() {
		// Adds this sprite's position to the bar's local offset to give a coordinate in the
		// parent's space.
		return getX() + bar.getX() + bar.getRightCapX();
	}

	// get bar top y value
	public final float getBarTop() {
		return getY() + bar.getY();
	}

	// reset timer to its initial value and resume it
	public final void reset() {
		remainingTime = getInitialValue();
		refreshDisplay();
		resume();
	}

	// start timer
	public final void start() {
		// Unregistered first, so a running timer stays registered once and ticks once a second.
		unregisterUpdateHandler(tickTimer);
		registerUpdateHandler(tickTimer);
	}

	// resume timer
	public final void resume() {
		unregisterUpdateHandler(tickTimer);
		registerUpdateHandler(tickTimer);
	}

	// stop timer
	public final void stop() {
		// Resetting the handler means a later resume waits a full second before the next tick.
		tickTimer.reset();
		unregisterUpdateHandler(tickTimer);
	}
}
