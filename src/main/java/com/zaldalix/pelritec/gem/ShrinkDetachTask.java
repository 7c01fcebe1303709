package com.zaldalix.pelritec.gem;

import org.andengine.entity.sprite.AnimatedSprite;

/**
 * Runs on the update thread and takes the finished shrink sprite off its layer.
 */
final class ShrinkDetachTask implements Runnable {
    final ShrinkFinishListener listener;
    private final AnimatedSprite shrink;

    ShrinkDetachTask(ShrinkFinishListener listener, AnimatedSprite sprite) {
        this.listener = listener;
        shrink = sprite;
    }

    @Override
    public void run() {
        shrink.detachSelf();
    }
}
