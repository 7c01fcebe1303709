/*
 * Listener for the second half of Jewel.flip(). When the turn completes, it clears flipping so
 * another flip may start, and it reports the jewel to its owner only once the frame has reached 0.
 */
package com.zaldalix.pelritec.board;

import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.IModifier.IModifierListener;

final class JewelFlipSecondListener implements IModifierListener {
	final Jewel jewel;

	JewelFlipSecondListener(Jewel jewel) {
		this.jewel = jewel;
	}

	@Override
	public void onModifierStarted(IModifier pModifier, Object pItem) {

	}

	@Override
	public void onModifierFinished(IModifier pModifier, Object pItem) {
		this.jewel.flipping = false;
		if ((this.jewel.tileIndex == 0) && (this.jewel.owner != null)) {
			this.jewel.owner.onJewelFlipped(this.jewel);
		}
	}
}
