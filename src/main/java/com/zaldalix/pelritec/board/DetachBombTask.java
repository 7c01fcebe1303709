/*
 * Update-thread task that detaches one bomb sprite from the gem layer of the board it reaches
 * through its listener.
 */
package com.zaldalix.pelritec.board;

import org.andengine.entity.sprite.AnimatedSprite;

final class DetachBombTask implements Runnable {
    final BombAnimListener listener;
    private final AnimatedSprite sprite;

    DetachBombTask(BombAnimListener listener, AnimatedSprite sprite) {
        this.listener = listener;
        this.sprite = sprite;
    }

    @Override
    public final void run() {
        // The board comes from the listener's package-private field, so the task keeps no board
        // reference of its own.
        listener.board.gemLayer.detachChild(this.sprite);
    }
}
