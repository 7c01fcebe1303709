/*
 * Update-thread task that removes one finished effect sprite from the gem layer of the board held
 * by its EffectAnimationListener.
 */
package com.zaldalix.pelritec.board;

import org.andengine.entity.sprite.AnimatedSprite;

final class DetachEffectSpriteTask implements Runnable {
    final EffectAnimationListener listener;

    private final AnimatedSprite sprite;

    DetachEffectSpriteTask(EffectAnimationListener listener, AnimatedSprite sprite) {
        this.listener = listener;
        this.sprite = sprite;
    }

    @Override
    public final void run() {
        // Only the gem layer is asked to detach the sprite; nothing else is released here.
        listener.board.gemLayer.detachChild(this.sprite);
    }
}
