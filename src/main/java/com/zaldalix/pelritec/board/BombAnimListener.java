/*
 * Removes a finished bomb animation from the board. The sprite to remove is given at construction.
 * When the animation finishes, the listener queues a DetachBombTask on the engine's update thread,
 * and that task detaches the sprite from the gem layer. The frame, loop and start callbacks do
 * nothing.
 */
package com.zaldalix.pelritec.board;

import org.andengine.entity.sprite.AnimatedSprite;

import com.zaldalix.pelritec.util.GameResources;

final class BombAnimListener implements AnimatedSprite.IAnimationListener {
    final BoardScene board;
    /**
     * This is the sprite that gets detached; the sprite passed to the callbacks is ignored.
     */
    private final AnimatedSprite sprite;

    BombAnimListener(BoardScene board, AnimatedSprite sprite) {
        this.board = board;
        this.sprite = sprite;
    }

    @Override
    public final void onAnimationFinished(AnimatedSprite paramAnimatedSprite) {
        // The detach is posted to the update thread, so the scene graph changes between engine
        // updates rather than inside the animation callback.
        GameResources.activity.runOnUpdateThread(new DetachBombTask(this, this.sprite));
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
    }
}
