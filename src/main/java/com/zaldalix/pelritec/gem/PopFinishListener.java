/*
 * Follows the pop sprite that Gem.playPopAnimation puts on the gem's layer. The gem is hidden as
 * the pop starts. When the pop's single run ends, the gem is set to state 3 and the pop is hidden
 * and then detached.
 */
package com.zaldalix.pelritec.gem;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;

import com.zaldalix.pelritec.util.GameResources;

final class PopFinishListener implements IAnimationListener {
    final Gem owner;
    private final AnimatedSprite sprite;

    PopFinishListener(Gem owner, AnimatedSprite sprite) {
        this.owner = owner;
        this.sprite = sprite;
    }

    @Override
    public void onAnimationFinished(AnimatedSprite animatedSprite) {
        owner.setState(3);
        // Hidden at once because the detach only happens later, when the update thread runs the
        // task.
        sprite.setVisible(false);
        GameResources.runOnUpdateThread(new PopDetachTask(this, sprite));
        if (owner.listener != null) {
            GemObserver observer = owner.listener;
        }
    }

    @Override
    public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
    }

    @Override
    public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
    }

    @Override
    public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
        if (owner.listener != null) {
            GemObserver observer = owner.listener;
        }
        owner.setVisible(false);
    }
}
