package com.zaldalix.pelritec.scene;

import android.view.KeyEvent;

import com.zaldalix.pelritec.util.GameResources;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.Color;

/**
 * 
 * Fading abstract scene
 */
public abstract class FadeScene extends Scene {
	Rectangle overlay;
	final BaseGameActivity activity;
	boolean transitioning = false;
	private AlphaModifier fadeInModifier;
	private AlphaModifier fadeOutModifier;

	public FadeScene(BaseGameActivity activity) {
		this.activity = activity;
	}
	private float getCameraHeight() {
		return activity.getEngine().getCamera().getHeight();
	}

	private float getCameraWidth() {
		return activity.getEngine().getCamera().getWidth();
	}

	// Black full-screen overlay going from transparent to opaque
	public void fadeOut(FadeCallback callback) {
		this.overlay = new Rectangle(0, 0, getCameraWidth(), getCameraHeight(),
				activity.getVertexBufferObjectManager());
		overlay.setColor(Color.BLACK);
		overlay.setAlpha(0);
		// The fade-out lasts 0.8 seconds and takes the overlay from clear to fully black. When it
		// ends, the listener clears transitioning and posts removal of the overlay.
		fadeOutModifier = new AlphaModifier(.8f, 0.0f, 1.0f);
		// Each fade call replaces the overlay field. The remover detaches the overlay this fade
		// ran on, not whichever one the field holds when the remover runs.
		fadeOutModifier.addModifierListener(new FadeOutListener(this, callback));
		overlay.registerEntityModifier(fadeOutModifier);
		attachChild(overlay);
	}

	/**
	 * Returning true consumes every key. Subclasses override this to react to keys.
	 */
	public boolean handleKeyEvent(final int pKeyCode, final KeyEvent pEvent) {
		return true;
	}

	// Black full-screen overlay going from opaque to transparent
	public void fadeIn(final FadeCallback callback) {
		overlay = new Rectangle(0, 0, getCameraWidth(), getCameraHeight(),
				GameResources.vertexBufferObjectManager);
		// The fade-in is shorter than the fade-out: 0.3 seconds from opaque to clear.
		fadeInModifier = new AlphaModifier(.3f, 1.0f, 0.0f);
		fadeInModifier.addModifierListener(new FadeInListener(this, callback));
		overlay.setColor(Color.BLACK);
		overlay.setAlpha(1);
		this.attachChild(overlay);
		overlay.registerEntityModifier(fadeInModifier);
	}

	/**
	 * This is true from the moment the alpha modifier starts until its finish callback has run.
	 */
	public final boolean isTransitioning() {
		return transitioning;
	}
}
