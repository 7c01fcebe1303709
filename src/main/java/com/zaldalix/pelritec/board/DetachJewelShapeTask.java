/*
 * Update-thread task that detaches one path-step shape from the board's gem layer once its
 * JewelAnimationCallback has finished.
 */
package com.zaldalix.pelritec.board;

import com.zaldalix.pelritec.animation.DelayedAnimationSprite;

final class DetachJewelShapeTask implements Runnable {
    final JewelAnimationCallback listener;

    private final DelayedAnimationSprite shape;

    DetachJewelShapeTask(JewelAnimationCallback listener, DelayedAnimationSprite shape) {
        this.listener = listener;
        this.shape = shape;
    }

    @Override
    public final void run() {
        // It runs once for every path step, whether or not that step is the last one.
        listener.board.gemLayer.detachChild(this.shape);
    }
}
