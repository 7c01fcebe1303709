/*
 * Drives the effect for one cell of a matched chain. The grid gem at row and column is looked up
 * by BoardScene.cellKey each time, so the callback sees whatever occupies that cell when it fires.
 * When the animation starts, the effect sprite is shown, the blitz sound plays, the gem pops, and
 * the gem is scored and the tile under it worn. When the effect finishes, the last entry of the
 * chain also sets the chain's jewel state, and the sprite is detached on the update thread.
 */
package com.zaldalix.pelritec.board;

import java.util.List;

import com.zaldalix.pelritec.sound.SoundManager;
import com.zaldalix.pelritec.animation.AnimationCallback;
import com.zaldalix.pelritec.animation.DelayedAnimationSprite;
import com.zaldalix.pelritec.gem.Gem;
import com.zaldalix.pelritec.resource.ResourceManager;
import com.zaldalix.pelritec.util.GameResources;

final class MatchCallback implements AnimationCallback {
	final BoardScene owner;
	private  final DelayedAnimationSprite tile;
	private final int row;
	private final int column;
	private final int index;
	private final List chain;
	private final Gem jewel;
	
	MatchCallback(BoardScene boardScene,DelayedAnimationSprite sp,int i_row,int i_col,int i,List list,Gem gem)
	{
		this.owner=boardScene;
		tile=sp;
		row=i_row;
		column=i_col;
		index=i;
		chain=list;
		jewel=gem;
	}

	@Override
	public final void onStart() {
		((Gem) owner.grid.get(BoardScene.cellKey(this.row,
				this.column))).setState(3);
		
	}

	@Override
	public final void onFinish() {
		// Only the callback for the final chain entry sets the jewel's state. For example, in a
		// chain of 4, only index 3 does so.
		if (this.index == this.chain.size() - 1) {
			this.jewel.setState(3);
		}
		GameResources.activity.runOnUpdateThread(new DetachMatchTask(this,tile));
	}

	@Override
	public final void onAnimationStart() {		
		tile.setVisible(true);
		SoundManager.getInstance().playSound(ResourceManager.getInstance().sounds.blitzSound);
		// Only the pop animation depends on this null check. The popScore and wearTileUnder calls
		// below run either way, using the same lookup.
		if(owner.grid.get(BoardScene.cellKey(row,column))!=null)
		{
		((Gem) owner.grid.get(BoardScene.cellKey(this.row,
				this.column))).playPopAnimation();
		}
		owner.popScore(1,(Gem) owner.grid.get(BoardScene.cellKey(this.row,column)));		
		owner.wearTileUnder((Gem) owner.grid.get(BoardScene.cellKey(this.row,column)));		
	}
}
