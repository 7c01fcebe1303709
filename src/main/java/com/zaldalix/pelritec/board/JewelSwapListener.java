/*
 * Handles one step of a path animation on a MineralBoard, with one instance per step sprite.
 * onStart sets the covered cell's gem to state 3. onAnimationStart shows the sprite, plays the
 * blitz sound, pops that gem, wears the tile under it and scores 1 point. onFinish queues the
 * sprite's detach on the update thread.
 */
package com.zaldalix.pelritec.board;

import java.util.List;

import com.zaldalix.pelritec.sound.SoundManager;
import com.zaldalix.pelritec.animation.AnimationCallback;
import com.zaldalix.pelritec.animation.DelayedAnimationSprite;
import com.zaldalix.pelritec.gem.Gem;
import com.zaldalix.pelritec.resource.ResourceManager;
import com.zaldalix.pelritec.util.GameResources;

final class JewelSwapListener implements AnimationCallback {
	final MineralBoard board;
	private final DelayedAnimationSprite sprite;
	private final int rowIndex;
	private final int colIndex;
	private final int stepIndex;
	private final List path;
	private final Gem jewel;

	JewelSwapListener(MineralBoard board, DelayedAnimationSprite sprite,
			int rowIndex, int colIndex, int stepIndex, List path,
			Gem jewel) {
		this.board = board;
		this.sprite = sprite;
		this.rowIndex = rowIndex;
		this.colIndex = colIndex;
		this.stepIndex = stepIndex;
		this.path = path;
		this.jewel = jewel;
	}

	@Override
	public void onStart() {
		((Gem) this.board.grid.get(
				MineralBoard.cellKey(this.rowIndex, this.colIndex))).setState(3);
	}

	@Override
	public void onFinish() {
		// Only the last step reaches this branch (stepIndex 4 in a 5-step path), so JEWEL_FALLING
		// is set once, after the whole path has played.
		if (this.stepIndex == (path.size() - 1)) {
			this.jewel.setState(3);
			this.board.setState(GameState.JEWEL_FALLING);
		}
		GameResources.activity
				.runOnUpdateThread(new DetachSwapSpriteTask(this, this.sprite));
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
		// Here the tile under the gem is worn before the gem state is set.
		this.board.wearTileUnder((Gem) this.board.grid.get(MineralBoard.cellKey(rowIndex, colIndex)));
		this.board.popScore(
				1,
				(Gem) this.board.grid.get(MineralBoard.cellKey(rowIndex,
						colIndex)));
	}
}
