/*
 * Runnable that detaches a gem from the scene's panel and then hands it to EntityRemover. It only
 * changes the display and leaves the grid map untouched.
 */
package com.zaldalix.pelritec.board;

import org.andengine.entity.IEntity;

import com.zaldalix.pelritec.gem.Gem;
import com.zaldalix.pelritec.util.EntityRemover;

final class DetachGridJewelTask implements Runnable {
	final BoardScene owner;
	private  final Gem jewel;
	
	DetachGridJewelTask(BoardScene boardScene,Gem gem)
	{
		this.owner=boardScene;
		jewel=gem;
	}

	@Override
	public final void run() {
		owner.panel.detachChild(jewel);	
		EntityRemover.detachEntity((IEntity) jewel);
	}
}
