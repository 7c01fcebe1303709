/*
 * Tears down one entity on the update thread: its modifiers and handlers are cleared and its
 * children detached but not disposed, then the entity itself is detached and disposed.
 */
package com.zaldalix.pelritec.util;

import org.andengine.entity.Entity;

final class DisposeEntityTask
	implements Runnable
{
	private final Entity entity;

	DisposeEntityTask(Entity entity)
	{
		this.entity = entity;
	}

	@Override
	public final void run()
	{
		entity.clearEntityModifiers();
		entity.clearUpdateHandlers();
		entity.detachChildren();
		entity.detachSelf();
		if (!entity.isDisposed())
		{
			entity.dispose();
		}
	}
}
