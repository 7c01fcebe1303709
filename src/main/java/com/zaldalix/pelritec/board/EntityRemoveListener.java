/*
 * EntityListener that ignores animation starts. When an entity's animation ends, it queues a
 * ChildDetachTask so the entity is later detached from the GemBoard's panel.
 */
package com.zaldalix.pelritec.board;

import org.andengine.entity.IEntity;

import com.zaldalix.pelritec.scene.EntityListener;
import com.zaldalix.pelritec.util.GameResources;

final class EntityRemoveListener implements EntityListener {
    final GemBoard board;

    EntityRemoveListener(GemBoard owner) {
        this.board = owner;
    }

    @Override
    public void onAnimationEnd(IEntity jewel) {
        GameResources.runOnUpdateThread(new ChildDetachTask(this, jewel));
    }

    @Override
    public void onAnimationBegin(IEntity jewel) {
    }
}
