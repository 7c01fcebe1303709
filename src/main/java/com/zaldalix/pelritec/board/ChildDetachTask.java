/*
 * Runnable that EntityRemoveListener queues when an entity's animation ends. When run, it reaches
 * the GemBoard through that listener, detaches the entity from the board's panel, then passes it
 * to EntityRemover.detachEntity.
 */
package com.zaldalix.pelritec.board;

import org.andengine.entity.IEntity;

import com.zaldalix.pelritec.util.EntityRemover;

final class ChildDetachTask implements Runnable {
    final EntityRemoveListener parent;
    private final IEntity entity;

    ChildDetachTask(EntityRemoveListener owner, IEntity jewel) {
        this.parent = owner;
        this.entity = jewel;
    }

    @Override
    public void run() {
        this.parent.board.panel.detachChild(this.entity);
        EntityRemover.detachEntity(this.entity);
    }
}
