/*
 * Callback the bouncy sprites call, passing themselves, when a touch is released.
 */
package com.zaldalix.pelritec.scene;

import org.andengine.entity.IEntity;

public interface TapListener {
	public void onTap(IEntity entity);
}
