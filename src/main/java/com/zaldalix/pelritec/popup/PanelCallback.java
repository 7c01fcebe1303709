package com.zaldalix.pelritec.popup;

/**
 * Invoked by ResultCallback after the home or retry button.
 */
public interface PanelCallback {

	public void onHomeChosen();
	
	public void onRetryChosen();
}
