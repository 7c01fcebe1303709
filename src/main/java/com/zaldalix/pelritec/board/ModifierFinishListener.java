/*
 * Runs when an entity modifier on a flying sprite finishes. It queues a DetachModifiedJewelTask
 * through GameResources.runOnUpdateThread and then, if the board has a state listener, calls
 * onAction on it. The start callback does nothing.
 */
package com.zaldalix.pelritec.board;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.modifier.IModifier;

import com.zaldalix.pelritec.effect.FlyingSprite;
import com.zaldalix.pelritec.util.GameResources;

final class ModifierFinishListener implements IEntityModifierListener {
    final BoardScene board;
    private final FlyingSprite jewel;

    ModifierFinishListener(BoardScene board, FlyingSprite jewel) {
        this.board = board;
        this.jewel = jewel;
    }

    @Override
    public final void onModifierFinished(IModifier<IEntity> paramIModifier,
        IEntity paramObject) {
        // The detach is only queued, so onAction may run before the sprite has actually left the
        // scene.
        GameResources.runOnUpdateThread(new DetachModifiedJewelTask(this,
            this.jewel));
        // A state listener is optional, so a missing one is skipped.
        if (board.stateListener != null) {
            board.stateListener.onAction();
        }
    }

    @Override
    public final void onModifierStarted(IModifier<IEntity> paramIModifier, IEntity paramObject) {
    }
}
