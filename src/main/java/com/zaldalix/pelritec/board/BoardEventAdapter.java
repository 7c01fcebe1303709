/*
 * Passes each jewel-flipped event on to BoardScene.detachJewelSprite, with the owning scene and
 * the flipped jewel.
 */
package com.zaldalix.pelritec.board;

final class BoardEventAdapter implements JewelListener {
	final BoardScene owner;
	
	BoardEventAdapter(BoardScene boardScene)
	{
		this.owner=boardScene;
	}

	@Override
	public final void onJewelFlipped(final Jewel target) {
		BoardScene.detachJewelSprite(owner, target);
		
	}
}
