package com.zaldalix.pelritec.popup;

/**
 * ChoiceActionCallback decides which button fires which method, and the first and third are
 * swapped relative to the button names.
 */
public interface ChoiceCallback {

	public void onFirstChoice();

	public void onSecondChoice();

	public void onThirdChoice();
}
