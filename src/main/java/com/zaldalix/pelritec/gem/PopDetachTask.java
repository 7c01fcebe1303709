package com.zaldalix.pelritec.gem;

import org.andengine.entity.sprite.AnimatedSprite;

/**
 * Runs on the update thread and takes the finished pop sprite off its layer.
 */
final class PopDetachTask implements Runnable {
    final PopFinishListener listener;
    private final AnimatedSprite pop;

    PopDetachTask(PopFinishListener listener, AnimatedSprite sprite) {
        this.listener = listener;
        pop = sprite;
    }

    @Override
    public void run() {
        pop.detachSelf();
    }
}
