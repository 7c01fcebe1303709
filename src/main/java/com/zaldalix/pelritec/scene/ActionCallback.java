/*
 * Two hooks, one called when an action begins, one when it completes.
 */
package com.zaldalix.pelritec.scene;

public interface ActionCallback {
	public void onBegin();

	public void onComplete();
}
