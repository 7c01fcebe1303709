/*
 * Runs when a move modifier on a MineralBoard ends and puts the board back at a fixed position. It
 * has an EntityListener hook, but the constructor leaves that hook empty.
 */
package com.zaldalix.pelritec.board;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.IModifier.IModifierListener;

import com.zaldalix.pelritec.scene.EntityListener;

final class MoveEndListener implements IModifierListener<IEntity> {
	final MineralBoard owner;
	private  final EntityListener callback;
	
	MoveEndListener(MineralBoard board)
	{
		this.owner=board;
		// The constructor always sets this field to null, so the guard in onModifierFinished skips
		// the callback.
		callback=null;
	}

	@Override
	public final void onModifierFinished(final IModifier<IEntity> modifier,
			final IEntity item) {
		if (callback != null) {
			callback.onAnimationEnd(owner);
		}
		// The board is placed at (9, 65), the same resting position that BoardMoveListener uses
		// for BoardScene.
		owner.setPosition(9f, 65f);		
		
	}

	@Override
	public final void onModifierStarted(final IModifier<IEntity> pModifier,
			final IEntity pItem) {
		
	}
}
