package com.zaldalix.pelritec.board;

import com.zaldalix.pelritec.gem.Gem;

/**
 * Takes a gem off the jewel layer only. Unlike the remove task, it never passes the gem to the
 * entity remover.
 */
final class DetachJewelTask2 implements Runnable {
	final GameBoard2 owner;
	private  final Gem jewel;
	
	DetachJewelTask2(GameBoard2 board2,Gem gem)
	{
		this.owner=board2;
		jewel=gem;
	}

	@Override
	public final void run() {
		owner.panel.detachChild(jewel);	
		
	}
}
