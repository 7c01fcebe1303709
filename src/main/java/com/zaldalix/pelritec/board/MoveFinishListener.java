/*
 * Clears a tile's moving flag when its move modifier ends. Tile.fallTo skips any new fall while
 * the flag is set, so this listener lets the next fall start.
 */
package com.zaldalix.pelritec.board;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.IModifier.IModifierListener;

final class MoveFinishListener implements IModifierListener<IEntity> {
	final Tile owner;
	
	MoveFinishListener(Tile tile)
	{
		this.owner=tile;
	}

	@Override
	public final void onModifierFinished(
			final IModifier<IEntity> pModifier,
			final IEntity pItem) {
		owner.moving = false;		
	}

	@Override
	public final void onModifierStarted(
			final IModifier<IEntity> pModifier,
			final IEntity pItem) {		
		
	}
}
