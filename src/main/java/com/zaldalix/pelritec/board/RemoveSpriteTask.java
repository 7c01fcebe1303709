/*
 * Runnable that detaches a plain sprite from the gemLayer of the board held by the owning
 * AnimationStartListener.
 */
package com.zaldalix.pelritec.board;

import org.andengine.entity.sprite.Sprite;

final class RemoveSpriteTask implements Runnable {
	final AnimationStartListener owner;
	private  final   Sprite sprite;
	
	RemoveSpriteTask(AnimationStartListener aniStartListener,Sprite sp)
	{
		this.owner=aniStartListener;
		sprite=sp;
	}

	@Override
	public final void run() {
		this.owner.board.gemLayer.detachChild(sprite);	
		
	}
}
