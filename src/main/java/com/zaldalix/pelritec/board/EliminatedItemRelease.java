/*
 * Releases one eliminated jewel. It removes the jewel's entry from the sprite map under its row
 * and column key, hides it, detaches it from the frame, passes it to EntityRemover and logs how
 * many entries remain.
 */
package com.zaldalix.pelritec.board;

import org.andengine.entity.IEntity;

import com.zaldalix.pelritec.util.EntityRemover;
import com.zaldalix.pelritec.util.Logger;

/**
 * Eliminated release
 * 
 */
final class EliminatedItemRelease implements Runnable {
    final BoardScene board;
    private final Jewel item;

    EliminatedItemRelease(BoardScene board, Jewel item) {
        this.board = board;
        this.item = item;
    }

    @Override
    public final void run() {
        // The key is rebuilt from the jewel's current row and column, so those must still match
        // the cell the jewel was stored under.
        board.jewelSprites.remove(BoardScene.cellKey(this.item.getRow(), this.item.getColumn()));
        this.item.setVisible(false);
        board.frame.detachChild(this.item);
        EntityRemover.detachEntity((IEntity) this.item);
        // The logged size is taken after the removal.
        Logger.debug(BoardScene.TAG, " [releaseEliminatedItems] mNeedEliminateItems.size() ="
                + board.jewelSprites.size());
    }
}
