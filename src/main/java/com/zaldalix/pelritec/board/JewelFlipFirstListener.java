/*
 * Listener for the first half of Jewel.flip(): when that 180-degree turn ends, it steps the
 * jewel's frame down by one, so frame 2 becomes 1.
 */
package com.zaldalix.pelritec.board;

import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.IModifier.IModifierListener;

final class JewelFlipFirstListener implements IModifierListener {
	final Jewel jewel;

	JewelFlipFirstListener(Jewel jewel) {
		this.jewel = jewel;
	}

	@Override
	public void onModifierStarted(IModifier pModifier, Object pItem) {

	}

	@Override
	public void onModifierFinished(IModifier pModifier, Object pItem) {
		this.jewel.setTileIndex(this.jewel.tileIndex - 1);
	}
}
