/*
 * Handles a tap on the game-over retry or home button. Touch is disabled first so that a second
 * tap cannot start another sequence, then the button sound plays and the bounce starts. The tapped
 * entity must implement Bounceable, or the cast fails.
 */
package com.zaldalix.pelritec.popup;

import com.zaldalix.pelritec.resource.ResourceManager;
import com.zaldalix.pelritec.scene.Bounceable;
import com.zaldalix.pelritec.scene.TapListener;
import com.zaldalix.pelritec.sound.SoundManager;

import org.andengine.entity.IEntity;

final class ResultButtonListener implements TapListener
{

	final GameOverPopup panel;

	ResultButtonListener(GameOverPopup panel)
	{
		this.panel = panel;
	}

	@Override
	public final void onTap(IEntity pComponent)
	{
		// disable touch
		panel.disableTouch();
		SoundManager.getInstance().playSound(ResourceManager.getInstance().sounds.buttonSound);
		// bounce the button, then hide the panel
		((Bounceable) pComponent).playBounce(new ResultFadeListener(this, pComponent));
	}
}
