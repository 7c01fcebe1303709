/*
 * After a game button's bounce finishes, pauses the game and reports it through AssetStreams, but
 * only when the bounced entity is the scene's pause button.
 */
package com.pelritec.game;

import com.zaldalix.adtool.AssetStreams;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

final class ModifierEndListener implements IModifier.IModifierListener {
	final PauseButtonListener owner;
	private final IEntity entity;

	ModifierEndListener(PauseButtonListener parent, IEntity entity) {
		this.owner = parent;
		this.entity = entity;
	}

	@Override
	public final void onModifierStarted(IModifier modifier, Object entity) {
	}

	@Override
	public final void onModifierFinished(IModifier modifier, Object entity) {
		if (this.entity.equals(owner.scene.pauseButton)) {
			owner.scene.pauseGame();
			AssetStreams.onGamePaused();
		}
	}
}
