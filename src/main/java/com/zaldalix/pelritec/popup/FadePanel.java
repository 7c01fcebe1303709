package com.zaldalix.pelritec.popup;

import com.zaldalix.pelritec.scene.ActionCallback;
import com.zaldalix.pelritec.scene.ScreenRectangle;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public abstract class FadePanel extends ScreenRectangle {

	private boolean showing; // true if the panel is shown on the screen
	
	public FadePanel(VertexBufferObjectManager vertexBufferObjectManager) {
		super(vertexBufferObjectManager);
		showing = false;
	}
	
	/**
	 * Disables touch on this panel
	 */
	public abstract void disableTouch();
	
	/**
	 * Fades and shrinks the panel away, then hides it
	 */
	public final void hide(ActionCallback callback) {
		// Touch goes off before the 0.3 s shrink, so no button can be tapped mid-animation.
		disableTouch();

		showing = false;

		// Create the modifier to handle transitions
		FadeOutListener l = new FadeOutListener(this, callback);
		AlphaModifier am = new AlphaModifier(0.3f, 1f, 0f);
		ScaleModifier sm = new ScaleModifier(0.3f, 1f, 0f);
		ParallelEntityModifier m = new ParallelEntityModifier(am, sm);
		// Both modifiers last 0.3 s, so listening on the scale one alone marks the end of the
		// whole transition.
		sm.addModifierListener(l);
		this.registerEntityModifier(m);
	}
	
	/**
	 * Enables touch on this panel
	 */
	public abstract void enableTouch();
	
	/**
	 * Shows the panel on a dark background, scaling it up
	 */
	public void show(ActionCallback callback) {
		// Black at 0.8 alpha dims the scene behind the panel. Touch is enabled at once, before the
		// scaling finishes.
		setColor(Color.BLACK);
		setAlpha(0.8f);
		showing = true;
		enableTouch();
		
		// Create the modifier to handle transitions
		FadeInListener l = new FadeInListener(this, callback);
		ScaleModifier sm = new ScaleModifier(0.3f, 0f, 1f);
		ParallelEntityModifier m = new ParallelEntityModifier(sm);
		sm.addModifierListener(l);
		this.registerEntityModifier(m);
	}

	public final boolean isShowing() {
		return showing;
	}
}
