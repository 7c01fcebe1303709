/*
 * Runnable queued by TiledTileListener after the score has been reported. It passes the tiled
 * sprite to EntityRemover first and then detaches it from the board's gemLayer.
 */
package com.zaldalix.pelritec.board;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.TiledSprite;

import com.zaldalix.pelritec.util.EntityRemover;

final class DetachTiledTask implements Runnable{
	final TiledTileListener owner;
	private  final TiledSprite sprite;
	
	DetachTiledTask(TiledTileListener tiledTileListener,TiledSprite tiledSprite)
	{
		this.owner=tiledTileListener;
		sprite=tiledSprite;
	}

	@Override
	public final void run() {
		EntityRemover.detachEntity((IEntity) sprite);	
		owner.owner.gemLayer.detachChild(sprite);			
	}
}
