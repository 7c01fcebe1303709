package com.zaldalix.pelritec.board;

import org.andengine.entity.IEntity;

import com.zaldalix.pelritec.scene.EntityListener;
import com.zaldalix.pelritec.util.GameResources;

/**
 * Forwards both events to an optional inner callback. Only onEntityAdded also schedules the
 * entity's removal from the panel.
 */
final class ChainedEntityListener implements EntityListener {
    final GemBoard board;
    private final EntityListener callback;

    ChainedEntityListener(GemBoard board, EntityListener callback) {
        this.board = board;
        this.callback = callback;
    }

    @Override
    public void onEntityAdded(IEntity jewel) {
        if (this.callback != null) {
            this.callback.onEntityAdded(jewel);
        }
        // Detachment is posted to the update thread rather than done inside the callback.
        GameResources.runOnUpdateThread(new EntityDetachTask(this, jewel));
    }

    @Override
    public void onEntityRemoved(IEntity jewel) {
        if (this.callback != null) {
            this.callback.onEntityRemoved(jewel);
        }
    }
}
