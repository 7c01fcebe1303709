/*
 * Does the same hide-and-detach work as the pop listener, for the sprite from
 * Gem.playShrinkAnimation, but never changes the gem's state.
 */
package com.zaldalix.pelritec.gem;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;

import com.zaldalix.pelritec.util.GameResources;

final class ShrinkFinishListener implements IAnimationListener {
    final Gem owner;
    private final AnimatedSprite sprite;

    ShrinkFinishListener(Gem owner, AnimatedSprite sprite) {
        this.owner = owner;
        this.sprite = sprite;
    }

    @Override
    public void onAnimationFinished(AnimatedSprite animatedSprite) {
        // Hidden now because the detach task runs later on the update thread; until then the
        // finished sprite would stay drawn on its last frame.
        sprite.setVisible(false);
        GameResources.runOnUpdateThread(new ShrinkDetachTask(this, sprite));
    }

    @Override
    public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
    }

    @Override
    public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
    }

    @Override
    public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
        owner.setVisible(false);
    }
}
