/*
 * Queues entity teardown on the engine's update thread and ignores null. The static type picks the
 * task: an Entity gets single-entity disposal, and any other IEntity gets whole-subtree disposal.
 */
package com.zaldalix.pelritec.util;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

public final class EntityRemover {
    public static void detachEntity(Entity entity) {
        if (entity != null) {
            GameResources.activity.runOnUpdateThread(new DisposeEntityTask(entity));
        }
    }

	public static void detachEntity(IEntity arg) {
		if(arg!=null){
			GameResources.activity.runOnUpdateThread(new RecursiveEntityDetachTask(arg));
		}
	}
}
