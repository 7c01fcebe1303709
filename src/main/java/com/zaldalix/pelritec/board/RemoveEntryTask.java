/*
 * Runnable that detaches the sprite stored under key from the board's frame and then removes that
 * key from jewelSprites. The lookup must come before the removal, or the sprite could not be
 * found.
 */
package com.zaldalix.pelritec.board;

import org.andengine.entity.IEntity;

final class RemoveEntryTask implements Runnable{
	final MineralBoard owner;
	private  final String key;
	
	RemoveEntryTask(MineralBoard board,String k)
	{
		this.owner=board;
		key=k;
	}

	@Override
	public final void run() {		
		owner.frame.detachChild((IEntity) owner.jewelSprites.get(key));		
		owner.jewelSprites.remove(key);
		
	}
}
