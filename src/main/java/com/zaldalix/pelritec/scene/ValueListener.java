/*
 * Callback receiving the new integer whenever a watched value changes.
 */
package com.zaldalix.pelritec.scene;

public interface ValueListener {
	public void onValueChanged(int newValue);
}
