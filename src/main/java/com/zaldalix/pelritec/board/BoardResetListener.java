/*
 * Rebuilds the board when an entity animation ends: it empties the old jewel sprite map, creates
 * and attaches a new one, builds a fresh grid, attaches the jewels and then switches the board to
 * CHECK_ELIMINATE.
 */
package com.zaldalix.pelritec.board;

import org.andengine.entity.IEntity;

import com.zaldalix.pelritec.scene.EntityListener;

/**
 * Initialize board
 *
 */
final class BoardResetListener implements EntityListener {
    final BoardScene board;

    BoardResetListener(BoardScene board) {
        this.board = board;
    }

    @Override
    public final void onAnimationEnd(IEntity paramIEntity) {
        // The null guard lets this run when no sprite map exists yet.
        if (board.jewelSprites != null) {
            board.jewelSprites.clear();
        }
        board.jewelSprites = board.createJewelSprites();
        BoardScene.attachJewelSprites(board, board.jewelSprites);
        board.grid = board.createBoard();
        board.attachJewels();
        // The state changes last, so the elimination check sees the new grid and jewels.
        board.setState(GameState.CHECK_ELIMINATE);
    }

    @Override
    public final void onAnimationBegin(IEntity paramIEntity) {
    }
}
