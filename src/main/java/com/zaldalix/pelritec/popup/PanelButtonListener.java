/*
 * Handles a tap on an options button. It turns off the panel's touch so that no second tap lands
 * mid-animation, then plays the button's bounce. The toggle listener acts once the bounce ends.
 */
package com.zaldalix.pelritec.popup;

import com.zaldalix.pelritec.scene.Bounceable;
import com.zaldalix.pelritec.scene.TapListener;

import org.andengine.entity.IEntity;

final class PanelButtonListener implements TapListener
{
	final OptionsPanel panel;

	PanelButtonListener(OptionsPanel p)
	{
		panel = p;
	}

	@Override
	public final void onTap(IEntity pComponent)
	{
		// disable touches
		panel.disableTouch();

		// start transitions for this button
		((Bounceable) pComponent).playBounce(new ToggleFinishListener(this,
				pComponent));
	}
}
