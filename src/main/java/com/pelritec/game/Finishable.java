/*
 * Single-method callback run when a step, such as loading, completes.
 */
package com.pelritec.game;

public interface Finishable {
	void finish();
}
