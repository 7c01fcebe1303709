/*
 * Runnable that detaches a gem from the board's panel and then passes it to EntityRemover, both on
 * whichever thread runs it.
 */
package com.zaldalix.pelritec.board;

import org.andengine.entity.IEntity;

import com.zaldalix.pelritec.gem.Gem;
import com.zaldalix.pelritec.util.EntityRemover;

final class RemoveJewelTask implements Runnable {
	final MineralBoard owner;
	private  final Gem jewel;
	
	RemoveJewelTask(MineralBoard board,Gem gem)
	{
		this.owner=board;
		jewel=gem;
	}

	@Override
	public final void run() {
		owner.panel.detachChild(jewel);
		EntityRemover.detachEntity((IEntity) jewel);	
		
	}
}
