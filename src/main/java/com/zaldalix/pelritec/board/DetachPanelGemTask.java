package com.zaldalix.pelritec.board;

import com.zaldalix.pelritec.gem.Gem;

/**
 * Takes a gem off the jewel layer only. Unlike the remove task, it never passes the gem to the
 * entity remover.
 */
final class DetachPanelGemTask implements Runnable {
	final GameBoard2 owner;
	private  final Gem jewel;
	
	DetachPanelGemTask(GameBoard2 board2,Gem gem)
	{
		this.owner=board2;
		jewel=gem;
	}

	@Override
	public final void run() {
		owner.panel.detachChild(jewel);	
		
	}
}
