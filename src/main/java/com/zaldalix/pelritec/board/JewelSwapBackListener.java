/*
 * Handles one step of a path animation on a MineralBoard, holding that step's sprite, the grid
 * cell it covers and its index in the path. onStart sets the cell's gem to state 3.
 * onAnimationStart shows the sprite, plays the blitz sound, pops the gem, scores 1 point and wears
 * the tile under it. onFinish queues the sprite's detach, and it leaves the board state unchanged.
 */
package com.zaldalix.pelritec.board;

import java.util.List;

import com.zaldalix.pelritec.sound.SoundManager;
import com.zaldalix.pelritec.animation.AnimationCallback;
import com.zaldalix.pelritec.animation.DelayedAnimationSprite;
import com.zaldalix.pelritec.gem.Gem;
import com.zaldalix.pelritec.resource.ResourceManager;
import com.zaldalix.pelritec.util.GameResources;

final class JewelSwapBackListener implements AnimationCallback {
	final MineralBoard board;
	private final DelayedAnimationSprite sprite;
	private final int rowIndex;
	private final int colIndex;
	private final int index;
	private final List path;
	private final Gem gem;

	JewelSwapBackListener(MineralBoard board, DelayedAnimationSprite sprite,
			int rowIndex, int colIndex, int index, List path, Gem gem) {
		this.board = board;
		this.sprite = sprite;
		this.rowIndex = rowIndex;
		this.colIndex = colIndex;
		this.index = index;
		this.path = path;
		this.gem = gem;
	}

	@Override
	public void onStart() {
		((Gem) this.board.grid.get(
				MineralBoard.cellKey(this.rowIndex, this.colIndex))).setState(3);
	}

	@Override
	public void onFinish() {
		// Only the final step touches the carried gem; in a 4-step path that is index 3.
		if (this.index == (path.size() - 1)) {
			this.gem.setState(3);
		}
		GameResources.activity
				.runOnUpdateThread 
						(new DetachSwapBackSpriteTask(this, this.sprite));
	}

	@Override
	public void onAnimationStart() {
		this.sprite.setVisible(true);
		SoundManager.getInstance().playSound(
				ResourceManager.getInstance().sounds.blitzSound);
		if (this.board.grid.get(MineralBoard.cellKey(rowIndex,
				colIndex)) != null) {
			((Gem) this.board.grid.get(MineralBoard.cellKey(rowIndex, colIndex)))
					.playPopAnimation();
		}
		this.board.popScore(
				1,
				(Gem) this.board.grid.get(MineralBoard.cellKey(rowIndex,
						colIndex)));
		// Here the tile under the gem is worn after the gem state is set.
		this.board.wearTileUnder((Gem) this.board.grid.get(MineralBoard.cellKey(rowIndex, colIndex)));
	}
}
