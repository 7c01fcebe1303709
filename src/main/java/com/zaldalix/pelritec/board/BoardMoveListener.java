/*
 * Runs when a move modifier on the board scene ends. It first notifies an optional EntityListener
 * and then puts the scene back at a fixed position.
 */
package com.zaldalix.pelritec.board;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.IModifier.IModifierListener;

import com.zaldalix.pelritec.scene.EntityListener;

final class BoardMoveListener implements IModifierListener<IEntity>{
	final BoardScene owner;
	private  final EntityListener callback;
	
	BoardMoveListener(BoardScene boardScene,EntityListener entityListener)
	{
		this.owner=boardScene;
		callback=entityListener;
	}

	@Override
	public final void onModifierFinished(
			final IModifier<IEntity> pModifier,
			final IEntity pItem) {
		// The listener may be null, and then only the position reset below happens.
		if (callback != null) {
			callback.onAnimationEnd(owner);
		}
		// This runs after the callback, so the scene always ends at (9, 65), whatever the callback
		// or the modifier did to its position.
		owner.setPosition(9f, 65f);
		
	}

	@Override
	public final void onModifierStarted(
			final IModifier<IEntity> pModifier,
			final IEntity pItem) {
		
	}
}
