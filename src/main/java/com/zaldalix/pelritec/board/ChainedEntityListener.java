package com.zaldalix.pelritec.board;

import org.andengine.entity.IEntity;

import com.zaldalix.pelritec.scene.EntityListener;
import com.zaldalix.pelritec.util.GameResources;

/**
 * Forwards both events to an optional inner callback. Only onAnimationEnd also schedules the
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
    public void onAnimationEnd(IEntity jewel) {
        if (this.callback != null) {
            this.callback.onAnimationEnd(jewel);
        }
        // Detachment is posted to the update thread rather than done inside the callback.
        GameResources.runOnUpdateThread(new EntityDetachTask(this, jewel));
    }

    @Override
    public void onAnimationBegin(IEntity jewel) {
        if (this.callback != null) {
            this.callback.onAnimationBegin(jewel);
        }
    }
}
