package com.zaldalix.pelritec.board;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.IModifier.IModifierListener;

import com.zaldalix.pelritec.util.GameResources;

/**
 * Scores the value it was given (a prop's bonus) when the modifier finishes, then removes the
 * tiled sprite.
 */
final class TiledTileListener implements IModifierListener<IEntity>{
	final MineralBoard owner;
	private final int row;
	private final TiledSprite sprite;
	
	TiledTileListener(MineralBoard board,int r,TiledSprite tiledSprite)
	{
		this.owner=board;
		row=r;
		sprite=tiledSprite;
	}

	@Override
	public final void onModifierFinished(
			final IModifier<IEntity> pModifier,
			final IEntity pItem) {
		// The board's listener is optional, so the score is skipped when none is set.
		if (owner.scoreListener != null)
		{
			owner.scoreListener.onValue(row);
		}
		// The score is reported before the detach is queued, so listeners still see the sprite
		// attached.
		GameResources.runOnUpdateThread(new DetachTiledTask(this,sprite));			
	}

	@Override
	public final void onModifierStarted(
			final IModifier<IEntity> pModifier,
			final IEntity pItem) {
		
	}
}
