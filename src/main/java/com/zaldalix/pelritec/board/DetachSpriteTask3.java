package com.zaldalix.pelritec.board;

import org.andengine.entity.sprite.AnimatedSprite;

/**
 * Runs on the update thread and removes the finished sprite from the board's animation layer.
 */
final class DetachSpriteTask3 implements Runnable {
    final SpriteAnimationListener2 listener;
    private final AnimatedSprite sprite;

    DetachSpriteTask3(SpriteAnimationListener2 listener, AnimatedSprite sprite) {
        this.listener = listener;
        this.sprite = sprite;
    }

    @Override
    public final void run() {
        listener.board.gemLayer.detachChild(this.sprite);
    }
}
