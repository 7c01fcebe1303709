package com.zaldalix.pelritec.gem;

import org.andengine.entity.sprite.AnimatedSprite;

import com.zaldalix.pelritec.util.GameContext;

/**
 * Runs on the update thread and takes the finished pop sprite off the scene layer.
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
        GameContext.activity.scene.layer.detachChild(pop);
    }
}
