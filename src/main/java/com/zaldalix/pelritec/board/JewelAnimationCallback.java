/*
 * Handles one step of an animated path over the board, where index is this step's place in path.
 * onStart marks the gem in the target cell with state 3. onAnimationStart shows the shape, plays a
 * sound, pops that gem, wears the tile under it and scores one point. onFinish queues the shape's
 * detach; only the last step also sets the given tile's state and moves the board to
 * JEWEL_FALLING.
 */
package com.zaldalix.pelritec.board;

import java.util.List;

import com.zaldalix.pelritec.sound.SoundManager;
import com.zaldalix.pelritec.animation.AnimationCallback;
import com.zaldalix.pelritec.animation.DelayedAnimationSprite;
import com.zaldalix.pelritec.gem.Gem;
import com.zaldalix.pelritec.resource.ResourceManager;
import com.zaldalix.pelritec.util.GameResources;

final class JewelAnimationCallback implements AnimationCallback {
    private final DelayedAnimationSprite shape;
    private final int row;
    private final int col;
    final BoardScene board;
    /**
     * Only the size of path is read, to tell whether this is the final step.
     */
    private final List path;
    /**
     * This is a zero-based step position: with five steps, only index 4 counts as the last step.
     */
    private final int index;
    private final Gem tile;

    JewelAnimationCallback(BoardScene board, DelayedAnimationSprite shape, int row, int col, int index, List path,
        Gem tile) {
        this.board = board;
        this.shape = shape;
        this.row = row;
        this.col = col;
        this.index = index;
        this.path = path;
        this.tile = tile;
    }

    @Override
    public final void onAnimationStart() {
        this.shape.setVisible(true);
        SoundManager.getInstance().playSound(
            ResourceManager.getInstance().sounds.blitzSound);
        // The null check covers only the pop animation; the next two calls still get the grid
        // lookup result even when it is null.
        if (board.grid.get(BoardScene.cellKey(row, col)) != null) {
            ((Gem) board.grid.get(BoardScene.cellKey(row, col))).playPopAnimation();
        }
        board.wearTileUnder((Gem) board.grid.get(BoardScene.cellKey(row, col)));
        board.popScore(1, (Gem) board.grid.get(BoardScene.cellKey(row, col)));
    }

    @Override
    public final void onFinish() {
        // the last step of the path lets the board start dropping jewels
        if (this.index == this.path.size() - 1) {
            // The tile given at construction gets state 3 here, not the gem now in the grid cell.
            this.tile.setState(3);
            board.setState(GameState.JEWEL_FALLING);
        }
        // The shape is detached for every step, on the update thread.
        GameResources.activity.runOnUpdateThread(new DetachJewelShapeTask(this,
            this.shape));
    }

    @Override
    public final void onStart() {
        ((Gem) board.grid.get(BoardScene.cellKey(row,
            col))).setState(3);
    }
}
