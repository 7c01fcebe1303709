/*
 * Last step of a tap on a level-complete button, run once the popup's hide finishes. It turns the
 * buttons' touch back on and reports which button was tapped to the popup's StarSelectionListener,
 * if one is set.
 */
package com.zaldalix.pelritec.popup;

import com.zaldalix.pelritec.scene.ActionCallback;
import org.andengine.entity.IEntity;

final class ButtonActionCallback implements ActionCallback {

	private final IEntity entity;
	private final LevelCompleteBounceListener parent;

	ButtonActionCallback(final LevelCompleteBounceListener parent, final IEntity pEntity) {
		this.parent = parent;
		entity = pEntity;
	}

	@Override
	public final void onBegin() {
	}

	// Reports the tapped button to the listener: right = 0, replay = 1, left = 2.
	@Override
	public final void onComplete() {
		// Touch comes back before the choice is reported, because ButtonClickListener turned it
		// off when the tap began.
		parent.parent.popup.enableTouch();
		if (entity.equals(parent.parent.popup.replayButton)) {
			if (parent.parent.popup.listener != null) {
				parent.parent.popup.listener.onChoice(1);
			}
		} else if (entity.equals(parent.parent.popup.rightButton)) {
			if (parent.parent.popup.listener != null) {
				parent.parent.popup.listener.onChoice(0);
			}
		} else if (entity.equals(parent.parent.popup.leftButton)) {
			if (parent.parent.popup.listener != null) {
				parent.parent.popup.listener.onChoice(2);
			}
		}
	}
}
