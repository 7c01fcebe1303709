/*
 * Receives the tapped level-complete button as a code from ButtonActionCallback.
 */
package com.zaldalix.pelritec.popup;

public interface StarSelectionListener {

	public void onChoice(int cmd);
}
