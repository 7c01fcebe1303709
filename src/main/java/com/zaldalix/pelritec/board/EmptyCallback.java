/*
 * EntityListener whose begin and end callbacks both do nothing. It can be passed wherever a
 * non-null listener is needed but no reaction is wanted.
 */
package com.zaldalix.pelritec.board;

import org.andengine.entity.IEntity;

import com.zaldalix.pelritec.scene.EntityListener;

final class EmptyCallback implements EntityListener {
	final BoardScene owner;
	
	EmptyCallback(BoardScene boardScene)
	{
		this.owner=boardScene;
	}

	@Override
	public final void onAnimationEnd(final IEntity entity) {
		
	}

	@Override
	public final void onAnimationBegin(final IEntity entity) {
		
	}
}
