/*
 * Ties a sound and a cleanup step to one effect animation. When the animation starts, the listener
 * plays the row sound. When it finishes, it posts a DetachEffectSpriteTask to the update thread to
 * take the sprite off the board's gem layer. The frame and loop callbacks are empty.
 */
package com.zaldalix.pelritec.board;

import org.andengine.entity.sprite.AnimatedSprite;

import com.zaldalix.pelritec.sound.SoundManager;
import com.zaldalix.pelritec.resource.ResourceManager;
import com.zaldalix.pelritec.util.GameResources;

final class EffectAnimationListener implements AnimatedSprite.IAnimationListener {
    final BoardScene board;
    /**
     * This sprite is the one detached later; the sprite passed to the callback is not used.
     */
    private final AnimatedSprite sprite;

    EffectAnimationListener(BoardScene board, AnimatedSprite sprite) {
        this.board = board;
        this.sprite = sprite;
    }

    @Override
    public final void onAnimationFinished(AnimatedSprite paramAnimatedSprite) {
        // Detaching is queued for the update thread instead of being done inside the animation
        // callback.
        GameResources.activity.runOnUpdateThread(new DetachEffectSpriteTask(this, this.sprite));
    }

    @Override
    public final void onAnimationFrameChanged(AnimatedSprite param, int paramInt1,
        int paramInt2) {
    }

    @Override
    public final void onAnimationLoopFinished(AnimatedSprite paramAnimatedSprite,
        int paramInt1, int paramInt2) {
    }

    @Override
    public final void onAnimationStarted(AnimatedSprite paramAnimatedSprite,
        int paramInt) {
        // The sound plays on every start call, so a restarted animation plays it again.
        SoundManager.getInstance().playSound(ResourceManager.getInstance().sounds.elecRowSound);
    }
}
