/*
 * Reacts to a modifier on a tile's animated sprite. When the modifier starts, the sprite plays its
 * frames, and a tile whose type is 0 is reported to the board through MineralBoard.onTileStarted.
 * When it finishes, a DetachAnimatedTask is queued on the update thread to remove the sprite.
 */
package com.zaldalix.pelritec.board;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.IModifier.IModifierListener;

import com.zaldalix.pelritec.util.GameResources;

final class  AnimatedTileListener implements IModifierListener<IEntity>{
	final MineralBoard owner;
	private final AnimatedSprite sprite;
	private final Tile tile;
	
	AnimatedTileListener(MineralBoard board,AnimatedSprite sp,Tile tile2)
	{
		this.owner=board;
		sprite=sp;
		tile=tile2;
	}

	@Override
	public final void onModifierFinished(
			final IModifier<IEntity> pModifier,
			final IEntity pItem) {
	
		GameResources.runOnUpdateThread(new DetachAnimatedTask(this,sprite));
	}

	@Override
	public final void onModifierStarted(
			final IModifier<IEntity> pModifier,
			final IEntity pItem) {
		
		// Each frame shows for 100 ms, and the animation plays once because looping is false.
		sprite.animate(100,false);
		if(tile.getType()==0)
		{
			MineralBoard.onTileStarted(owner, tile);
		}
		
	}
}
