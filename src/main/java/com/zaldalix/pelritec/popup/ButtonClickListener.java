/*
 * First step of a tap on a level-complete button: it blocks further taps, plays the button sound
 * and starts the tapped button's bounce, whose end hands over to LevelCompleteBounceListener.
 */
package com.zaldalix.pelritec.popup;

import com.zaldalix.pelritec.sound.SoundManager;
import com.zaldalix.pelritec.resource.ResourceManager;
import com.zaldalix.pelritec.scene.Bounceable;
import com.zaldalix.pelritec.scene.TapListener;
import org.andengine.entity.IEntity;

final class ButtonClickListener implements TapListener {

	final LevelCompletePopup popup;

	ButtonClickListener(LevelCompletePopup popup) {
		this.popup = popup;
	}

	@Override
	public final void onTap(final IEntity entity) {
		// Blocking touch here keeps a second tap from starting another bounce and hide.
		popup.disableTouch();
		SoundManager.getInstance().playSound(ResourceManager.getInstance().sounds.buttonSound);
		((Bounceable) entity).playBounce(new LevelCompleteBounceListener(this, entity));
	}
}
