package com.zaldalix.pelritec.util;

import org.andengine.entity.Entity;

final class EntityDetachTask
	implements Runnable
{
	private final Entity entity;

	EntityDetachTask(Entity entity)
	{
		this.entity = entity;
	}

	@Override
	public final void run()
	{
		entity.clearEntityModifiers();
		entity.clearUpdateHandlers();
		// Children are only detached here; they are not disposed.
		entity.detachChildren();
		entity.detachSelf();
		if (!entity.isDisposed())
		{
			entity.dispose();
		}
	}
}
