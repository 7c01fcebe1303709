/*
 * Runs when a shuffle modifier on a gem ends. It plays the fall sound and queues a SwapTask on the
 * update thread. That task puts the gem into row 0 of its column in the grid.
 */
package com.zaldalix.pelritec.board;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.IModifier.IModifierListener;

import com.zaldalix.pelritec.sound.SoundManager;
import com.zaldalix.pelritec.gem.Gem;
import com.zaldalix.pelritec.resource.ResourceManager;
import com.zaldalix.pelritec.util.GameResources;

final class ShuffleModifierListener implements IModifierListener<IEntity>{
	final GameBoard owner;
	private  final int index;
	private  final Gem jewel;
	
	ShuffleModifierListener(GameBoard board,int i,Gem gem)
	{
		this.owner=board;
		index=i;
		jewel=gem;
	}

	@Override

	public final void onModifierFinished(
			final IModifier<IEntity> pModifier,
			final IEntity pItem) {
			// The key is always for row 0 of the given column, so the new gem replaces the top
			// cell of that column.
			final String key = GameBoard.cellKey(0,index);
			SoundManager.getInstance().playSound(ResourceManager.getInstance().sounds.fallSound);
					
			GameResources.runOnUpdateThread(new SwapTask(this,key,jewel));
		
	}

	@Override
	public final void onModifierStarted(
			final IModifier<IEntity> pModifier,
			final IEntity pItem) {
	}

}
