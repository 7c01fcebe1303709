/*
 * Pairs one animated sprite with a sound and a cleanup step. When the animation starts, the
 * listener plays the row sound. When it finishes, it posts a DetachSoundSpriteTask so the update
 * thread removes the sprite from the board's gem layer. The frame and loop callbacks are empty.
 */
package com.zaldalix.pelritec.board;

import org.andengine.entity.sprite.AnimatedSprite;

import com.zaldalix.pelritec.sound.SoundManager;
import com.zaldalix.pelritec.resource.ResourceManager;
import com.zaldalix.pelritec.util.GameResources;

final class SoundAnimationListener implements AnimatedSprite.IAnimationListener {
    final BoardScene board;
    /**
     * This sprite is the one detached later; the sprites passed to the callbacks are ignored.
     */
    private final AnimatedSprite sprite;

    SoundAnimationListener(BoardScene board, AnimatedSprite sprite) {
        this.board = board;
        this.sprite = sprite;
    }

    @Override
    public final void onAnimationFinished(AnimatedSprite paramAnimatedSprite) {
        // The removal is deferred to the update thread rather than done inside the callback.
        GameResources.activity.runOnUpdateThread(new DetachSoundSpriteTask(this, this.sprite));
    }

    @Override
    public final void onAnimationFrameChanged(AnimatedSprite paramAnimatedSprite,
        int paramInt1, int paramInt2) {
    }

    @Override
    public final void onAnimationLoopFinished(AnimatedSprite paramAnimatedSprite,
        int paramInt1, int paramInt2) {
    }

    @Override
    public final void onAnimationStarted(AnimatedSprite paramAnimatedSprite,
        int paramInt) {
        // This is the same row sound that EffectAnimationListener plays, and it plays on each
        // start call.
        SoundManager.getInstance().playSound(ResourceManager.getInstance().sounds.elecRowSound);
    }
}
