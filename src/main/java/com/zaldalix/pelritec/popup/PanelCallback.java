package com.zaldalix.pelritec.popup;

/**
 * Invoked by ResultCallback: onTransitionStart after home, onTransitionEnd after retry.
 */
public interface PanelCallback {

	public void onTransitionStart();
	
	public void onTransitionEnd();
}
