/*
 * Update-thread task that detaches one finished sprite, watched by a SoundAnimationListener, from
 * the board's gem layer.
 */
package com.zaldalix.pelritec.board;

import org.andengine.entity.sprite.AnimatedSprite;

final class DetachSoundSpriteTask implements Runnable {
    final SoundAnimationListener listener;
    private final AnimatedSprite sprite;

    DetachSoundSpriteTask(SoundAnimationListener listener, AnimatedSprite sprite) {
        this.listener = listener;
        this.sprite = sprite;
    }

    @Override
    public final void run() {
        // Only the gem layer is asked to remove the sprite.
        listener.board.gemLayer.detachChild(this.sprite);
    }
}
