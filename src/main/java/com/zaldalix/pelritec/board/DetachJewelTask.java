/*
 * Runnable that EntityMoveListener queues once a flying jewel's move finishes. It first hands the
 * jewel to EntityRemover.detachEntity, then detaches it from the MineralBoard itself.
 */
package com.zaldalix.pelritec.board;

import com.zaldalix.pelritec.effect.FlyingSprite;
import com.zaldalix.pelritec.util.EntityRemover;

final class DetachJewelTask implements Runnable {
	final EntityMoveListener parent;
	private final FlyingSprite jewel;

	DetachJewelTask(EntityMoveListener owner, FlyingSprite jewel) {
		this.parent = owner;
		this.jewel = jewel;
	}

	@Override
	public void run() {
		EntityRemover.detachEntity(this.jewel);
		this.parent.board.detachChild(this.jewel);
	}
}
