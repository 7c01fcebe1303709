/*
 * Runnable that GameBoard.onNewGame queues for each occupied cell after hiding its jewel. It
 * detaches the jewel under that key from the board's frame, passes it to EntityRemover, then drops
 * the key from jewelSprites.
 */
package com.zaldalix.pelritec.board;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

import com.zaldalix.pelritec.util.EntityRemover;

final class MapEntryRemover implements Runnable {
	final GameBoard board;
	private final String key;

	MapEntryRemover(GameBoard paramGameBoard, String paramString) {
		this.board = paramGameBoard;
		this.key = paramString;
	}

	@Override
	public void run() {
		this.board.frame.detachChild((IEntity) this.board.jewelSprites.get(key));
		EntityRemover.detachEntity((Entity) this.board.jewelSprites.get(key));
		// The key is removed last because both detach steps look the jewel up by that key.
		this.board.jewelSprites.remove(key);
	}
}
