/*
 * Rebuilds a MineralBoard once an animation ends. It replaces the jewel sprite map, rebuilds the
 * grid, reattaches the jewels and then moves the board to CHECK_ELIMINATE.
 */
package com.zaldalix.pelritec.board;

import org.andengine.entity.IEntity;

import com.zaldalix.pelritec.scene.EntityListener;

final class RefillCallback implements EntityListener {
	final MineralBoard owner;
	
	RefillCallback(MineralBoard board)
	{
		this.owner=board;
	}

	@Override
	public final void onAnimationEnd(final IEntity entity) {
		// The old map is cleared before the new sprites are made and attached. The grid is rebuilt
		// only after that, so the state change at the end sees a fully rebuilt board.
		owner.jewelSprites.clear();
		owner.jewelSprites=owner.createJewelSprites();
		MineralBoard.attachJewelSprites(owner, owner.jewelSprites);		
		owner.grid = owner.createBoard();		
		owner.attachJewels();		
		owner.setState(GameState.CHECK_ELIMINATE);	
	}

	@Override
	public final void onAnimationBegin(final IEntity entity) {
		
	}
}
