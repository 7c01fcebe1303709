/*
 * Runnable that detaches one gem from the board's panel. Unlike RemoveJewelTask, it does not also
 * pass the gem to EntityRemover.
 */
package com.zaldalix.pelritec.board;

import com.zaldalix.pelritec.gem.Gem;

final class DetachPanelGemTask implements Runnable {
	final MineralBoard owner;
	private  final Gem jewel;
	
	DetachPanelGemTask(MineralBoard board,Gem gem)
	{
		this.owner=board;
		jewel=gem;
	}

	@Override
	public final void run() {
		owner.panel.detachChild(jewel);	
		
	}
}
