/*
 * Drives the no-moves banner sprite on a GemBoard. When its modifier starts, it plays the no-move
 * sound and tells the optional EntityListener that the banner began. When the modifier finishes,
 * it reports the end to that listener and queues the banner's detach on the update thread. It then
 * marks the board ready, fades out all gems and sets PLAYING_ANIMATION.
 */
package com.zaldalix.pelritec.board;

import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.IModifier.IModifierListener;

import com.zaldalix.pelritec.sound.SoundManager;
import com.zaldalix.pelritec.scene.EntityListener;
import com.zaldalix.pelritec.resource.ResourceManager;
import com.zaldalix.pelritec.util.GameResources;

final class NoMovesBannerListener implements IModifierListener {
    final GemBoard board;
    private final EntityListener callback;
    private final Sprite sprite;

    NoMovesBannerListener(GemBoard board, EntityListener callback, Sprite sprite) {
        this.board = board;
        this.callback = callback;
        this.sprite = sprite;
    }

    @Override
    public void onModifierStarted(IModifier pModifier, Object pItem) {
        // The sound and the begin notice happen when the banner animation starts.
        SoundManager.getInstance().playSound(ResourceManager.getInstance().sounds.noMoveSound);
        // The callback may be null; in that case both events skip it, but the sound and the board
        // steps still run.
        if (this.callback != null) {
            this.callback.onAnimationBegin(this.sprite);
        }
    }

    @Override
    public void onModifierFinished(IModifier pModifier, Object pItem) {
        if (this.callback != null) {
            this.callback.onAnimationEnd(this.sprite);
        }
        GameResources.runOnUpdateThread(new SpriteDetachTask(this, this.sprite));
        // These run in the order shown: the board is marked ready and its gems start fading before
        // the state becomes PLAYING_ANIMATION.
        GemBoard.markReady(this.board);
        GemBoard.fadeOutAllGems(this.board);
        this.board.setState(GameState.PLAYING_ANIMATION);
    }

}
