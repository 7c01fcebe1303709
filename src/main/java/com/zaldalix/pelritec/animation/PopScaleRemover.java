/*
 * A runnable that detaches the pop-scale sprite, reached through the listener's field, from its
 * parent and then hands it to EntityRemover.
 */
package com.zaldalix.pelritec.animation;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import com.zaldalix.pelritec.util.EntityRemover;

final class PopScaleRemover implements Runnable {
	final PopScaleListener listener;
	private final Entity entity;

	PopScaleRemover(final PopScaleListener listener,
			final Entity entity) {
		this.listener = listener;
		this.entity = entity;
	}

	@Override
	public final void run() {
		entity.detachChild(listener.sprite);
		EntityRemover.detachEntity((IEntity) listener.sprite);

	}

}
