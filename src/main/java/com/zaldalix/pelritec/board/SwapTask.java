/*
 * Runnable that swaps a gem into a grid cell on the update thread and then shakes the board. The
 * SwapCallback passed to shake puts the board back into WAITING.
 */
package com.zaldalix.pelritec.board;

import org.andengine.entity.IEntity;

import com.zaldalix.pelritec.gem.Gem;

final class SwapTask implements Runnable {
	final ShuffleModifierListener owner;
	private  final String key;
	private  final Gem jewel;
	
	SwapTask(ShuffleModifierListener shuffleModifierListener, String k,Gem g)
	{
		this.owner=shuffleModifierListener;
		key=k;
		jewel=g;
	}

	@Override	
	public final void run() {
			// The old gem is detached from the panel before its map entry is replaced, because
			// after the put it could no longer be reached through the key.
			owner.owner.panel.detachChild((IEntity) owner.owner.grid.get(key));
			owner.owner.grid.remove(key);			
			owner.owner.grid.put(key,jewel);
			owner.owner.shake(new SwapCallback(this));		
		
	}
}
