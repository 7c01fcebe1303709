/*
 * Sprite button that bounces on request and reacts to a finger release by calling its tap listener
 * and then playing the shared button sound. The bounce is a short scale sequence whose end is
 * reported through the listener passed to playBounce. The sound comes from the ResourceManager's
 * SoundHolder, so sounds must have been loaded before the first tap.
 */
package com.zaldalix.pelritec.scene;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier.IModifierListener;

import com.zaldalix.pelritec.sound.SoundManager;
import com.zaldalix.pelritec.resource.ResourceManager;

public final class BouncySprite extends Sprite implements Bounceable {
	private TapListener clickListener;
	private boolean soundEnabled = true;

	public BouncySprite(float x, float y, ITextureRegion textureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(x, y, textureRegion, pVertexBufferObjectManager);
	}

	public final void setClickListener(TapListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void playBounce(IModifierListener modifierListener) {
		// Scales 1.0 to 1.2 in 0.1 s, holds 0.1 s, scales back to 1.0 in 0.1 s and holds 0.1 s, so
		// the listener hears the end about 0.4 s after the start.
		SequenceEntityModifier modifier = new SequenceEntityModifier(new ScaleModifier(.1f,
				1.0f, 1.2f), new DelayModifier(.1f), new ScaleModifier(.1f, 1.2f,
				1.0f), new DelayModifier(.1f));
		modifier.addModifierListener(modifierListener);
		this.registerEntityModifier(modifier);
	}

	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Only the release triggers the tap; down and move events do nothing here.
		if (pSceneTouchEvent.isActionUp()) {
			if (clickListener != null) {
				clickListener.onTap(this);
			}
			if (soundEnabled)
				SoundManager.getInstance().playSound(
						ResourceManager.getInstance().sounds.buttonSound);
		}
		// Returns true for every touch, so the event is consumed and does not reach areas
		// underneath.
		return true;
	}
}
