/*
 * Listener for the slide-in of a GemBoard's panel. The panel becomes visible as the modifier
 * starts. On finish, the board enters CHECK_ELIMINATE, registers its update handlers, resumes its
 * timer and passes the moved entity to the optional callback.
 */
package com.zaldalix.pelritec.board;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.IModifier.IModifierListener;

import com.zaldalix.pelritec.scene.EntityListener;

final class SlideInListener implements IModifierListener {
    final GemBoard board;
    private final EntityListener callback;

    SlideInListener(GemBoard board, EntityListener callback) {
        this.board = board;
        this.callback = callback;
    }

    @Override
    public void onModifierStarted(IModifier pModifier, Object pItem) {
        // The panel stays hidden until the slide actually begins.
        this.board.panel.setVisible(true);
    }

    @Override
    public void onModifierFinished(IModifier pModifier, Object pItem) {
        // pItem is the entity the modifier moved, cast so it can be handed to the callback.
        IEntity sprite = (IEntity) pItem;
        // The state is set before registerUpdates runs, and the timer resumes only afterwards. The
        // callback gets the moved entity last.
        this.board.setState(GameState.CHECK_ELIMINATE);
        GemBoard.registerUpdates(this.board);
        this.board.resumeTimer();
        if (this.callback != null) {
            this.callback.onAnimationEnd(sprite);
        }
    }

}
