package com.zaldalix.pelritec.scene;

import org.andengine.entity.IEntity;

/**
 * A pair of hooks, one for an entity being added and one for an entity being removed.
 */
public interface EntityListener {
	public void onEntityAdded(IEntity entity);

	public void onEntityRemoved(IEntity entity);
}
