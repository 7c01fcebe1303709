package com.zaldalix.pelritec.popup;

/**
 * The pause popup's three buttons, top to bottom: resume, restart and menu.
 */
public interface ChoiceCallback {

	public void onMenuChosen();

	public void onRestartChosen();

	public void onResumeChosen();
}
