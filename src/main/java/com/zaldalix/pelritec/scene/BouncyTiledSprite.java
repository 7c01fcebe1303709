/*
 * Tiled-sprite twin of BouncySprite, for buttons with several frames such as the music and sound
 * toggles. playBounce runs the same 0.4 s scale-up, hold, scale-down and hold sequence, and a
 * finger release calls the tap listener before playing the shared button sound. That sound is read
 * from the ResourceManager's SoundHolder, so loadSounds must have run before the first tap.
 */
package com.zaldalix.pelritec.scene;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier.IModifierListener;

import com.zaldalix.pelritec.sound.SoundManager;
import com.zaldalix.pelritec.resource.ResourceManager;

public final class BouncyTiledSprite extends TiledSprite implements Bounceable {
	private TapListener clickListener;
	private boolean soundEnabled = true;

	public BouncyTiledSprite(float x, float y,
			ITiledTextureRegion textureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(x, y, textureRegion, pVertexBufferObjectManager);
	}

	public final void setClickListener(TapListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void playBounce(IModifierListener modifierListener) {
		SequenceEntityModifier modifier = new SequenceEntityModifier(new ScaleModifier(.1f,
				1.0f, 1.2f), new DelayModifier(.1f), new ScaleModifier(.1f, 1.2f,
				1.0f), new DelayModifier(.1f));
		modifier.addModifierListener(modifierListener);
		// Registering a new sequence while an earlier bounce is still running lets both modify the
		// scale at once.
		this.registerEntityModifier(modifier);
	}

	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Down and move events fall through untouched; only the release calls the listener and
		// plays the sound.
		if (pSceneTouchEvent.isActionUp()) {
			if (clickListener != null) {
				clickListener.onTap(this);
			}
			if (soundEnabled)
				SoundManager.getInstance().playSound(
						ResourceManager.getInstance().sounds.buttonSound);
		}
		// Always true, so every touch is consumed here, whatever its action.
		return true;
	}
}
