/*
 * Runnable that NoMovesBannerListener queues after the banner animation. It detaches the banner
 * sprite from the GemBoard itself, reached through the listener, then passes it to
 * EntityRemover.detachEntity.
 */
package com.zaldalix.pelritec.board;

import org.andengine.entity.sprite.Sprite;

import com.zaldalix.pelritec.util.EntityRemover;

final class SpriteDetachTask implements Runnable {
    final NoMovesBannerListener parent;
    private final Sprite sprite;

    SpriteDetachTask(NoMovesBannerListener owner, Sprite jewel) {
        this.parent = owner;
        this.sprite = jewel;
    }

    @Override
    public void run() {
        this.parent.board.detachChild(this.sprite);
        EntityRemover.detachEntity(this.sprite);
    }
}
