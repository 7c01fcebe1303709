/*
 * Runnable that removes a tile's entry from jewelSprites, hides the tile, detaches it from the
 * board's frame and passes it to EntityRemover. The key uses getRow(), which is derived from the
 * tile's current y position.
 */
package com.zaldalix.pelritec.board;

import org.andengine.entity.IEntity;

import com.zaldalix.pelritec.util.EntityRemover;

final class RemoveJewelMapTask implements Runnable {
	final MineralBoard owner;
	private  final Tile tile;
	
	RemoveJewelMapTask(MineralBoard board,Tile tile2)
	{
		this.owner=board;
		tile=tile2;
	}

	@Override
	public final void run() {
		owner.jewelSprites.remove(MineralBoard.cellKey(tile.getRow(),
				tile.getColumn()));
		tile.setVisible(false);	
		owner.frame.detachChild(tile);	
		EntityRemover.detachEntity((IEntity) tile);
		
	}
}
