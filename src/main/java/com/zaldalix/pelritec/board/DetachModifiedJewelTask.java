/*
 * Update-thread task that removes a flying sprite after its modifier ends, handing it to
 * EntityRemover and then detaching it from the board scene.
 */
package com.zaldalix.pelritec.board;

import org.andengine.entity.IEntity;

import com.zaldalix.pelritec.effect.FlyingSprite;
import com.zaldalix.pelritec.util.EntityRemover;

final class DetachModifiedJewelTask implements Runnable {
    final ModifierFinishListener listener;
    private final FlyingSprite jewel;

    DetachModifiedJewelTask(ModifierFinishListener listener, FlyingSprite jewel) {
        this.listener = listener;
        this.jewel = jewel;
    }

    @Override
    public final void run() {
        EntityRemover.detachEntity((IEntity) this.jewel);
        // Unlike the other detach tasks, this one detaches from the board scene itself rather than
        // from the gem layer.
        listener.board.detachChild(this.jewel);
    }
}
