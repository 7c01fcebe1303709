/*
 * Last step of a tap on a pause-popup button, run when the popup's hide completes. It turns the
 * buttons' touch back on and calls the ChoiceCallback method for the tapped button. Nothing is
 * called when no listener is set or the entity is none of the three buttons.
 */
package com.zaldalix.pelritec.popup;

import com.zaldalix.pelritec.scene.ActionCallback;
import org.andengine.entity.IEntity;

final class ChoiceActionCallback implements ActionCallback {

	private final IEntity entity;
	private final ChoiceModifierListener parent;

	ChoiceActionCallback(final ChoiceModifierListener parent, final IEntity pEntity) {
		this.parent = parent;
		entity = pEntity;
	}

	@Override
	public final void onBegin() {
	}

	@Override
	public final void onComplete() {
		// Touch returns first, because ChoiceButtonListener switched it off at the tap.
		parent.parent.popup.enableTouch();
		// The mapping is crossed: firstButton calls onResumeChosen, thirdButton calls
		// onMenuChosen, and secondButton calls onRestartChosen.
		if (entity.equals(parent.parent.popup.firstButton)) {
			if (parent.parent.popup.listener != null) {
				parent.parent.popup.listener.onResumeChosen();
			}
		} else if (entity.equals(parent.parent.popup.secondButton)) {
			if (parent.parent.popup.listener != null) {
				parent.parent.popup.listener.onRestartChosen();
			}
		} else if (entity.equals(parent.parent.popup.thirdButton)) {
			if (parent.parent.popup.listener != null) {
				parent.parent.popup.listener.onMenuChosen();
			}
		}
	}
}
