/*
 * Watches the move modifier of one FlyingSprite on a MineralBoard. Nothing happens when the move
 * starts. When it finishes, a DetachJewelTask is queued for the update thread, and then the
 * board's stateListener is notified.
 */
package com.zaldalix.pelritec.board;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.modifier.IModifier;

import com.zaldalix.pelritec.effect.FlyingSprite;
import com.zaldalix.pelritec.util.GameResources;

final class EntityMoveListener implements IEntityModifierListener {
	final MineralBoard board;
	private final FlyingSprite jewel;

	EntityMoveListener(MineralBoard owner, FlyingSprite jewel) {
		this.board = owner;
		this.jewel = jewel;
	}

	@Override
	public void onModifierStarted(IModifier pModifier, IEntity pItem) {
	}

	@Override
	public void onModifierFinished(IModifier pModifier, IEntity pItem) {
		GameResources.runOnUpdateThread(new DetachJewelTask(this, this.jewel));
		// The board may have no stateListener; in that case only the detach is queued.
		if (this.board.stateListener != null) {
			this.board.stateListener.onAction();
		}
	}
}
