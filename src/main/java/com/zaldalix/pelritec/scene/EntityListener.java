package com.zaldalix.pelritec.scene;

import org.andengine.entity.IEntity;

/**
 * A pair of hooks, one for when an animation begins and one for when it ends.
 */
public interface EntityListener {
	public void onAnimationEnd(IEntity entity);

	public void onAnimationBegin(IEntity entity);
}
