/*
 * Links one sprite's modifier to its MineralBoard. When the modifier starts, the board is marked
 * as animating through the static MineralBoard.beginAnimation. When it finishes, a
 * RemoveSpriteTask carrying this listener and the sprite is handed to
 * GameResources.runOnUpdateThread so the sprite can be taken away.
 */
package com.zaldalix.pelritec.board;

import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.IModifier.IModifierListener;

import com.zaldalix.pelritec.util.GameResources;

final class AnimationStartListener implements IModifierListener {
	final MineralBoard board;
	private final Sprite sprite;

	AnimationStartListener(MineralBoard owner, Sprite jewel) {
		this.board = owner;
		this.sprite = jewel;
	}

	@Override
	public void onModifierStarted(IModifier pModifier, Object pItem) {
		MineralBoard.beginAnimation(this.board);
	}

	@Override
	public void onModifierFinished(IModifier pModifier, Object pItem) {
		GameResources.runOnUpdateThread(new RemoveSpriteTask(this, this.sprite));
	}
}
