package com.zaldalix.pelritec.board;

/**
 * Receives a jewel once its flips have brought it to tile index 0.
 */
public interface JewelListener {
	void onJewelFlipped(Jewel jewel);
}
