/*
 * Ends the shuffle chain. When the board's shake animation ends, it reaches back through SwapTask
 * and ShuffleModifierListener and puts that board in the WAITING state.
 */
package com.zaldalix.pelritec.board;

import org.andengine.entity.IEntity;

import com.zaldalix.pelritec.scene.EntityListener;

final class SwapCallback implements EntityListener {
	final SwapTask owner;
	
	SwapCallback(SwapTask swapTask)
	{
		this.owner=swapTask;
	}

	@Override
	public final void onAnimationEnd(final IEntity entity) {
		owner.owner.owner.setState(GameState.WAITING);	
	}

	@Override
	public final void onAnimationBegin(final IEntity entity) {
	}
}
