/*
 * Adapts TileChangeListener to MineralBoard: each tile-change event is passed, along with the
 * board given at construction, to the static MineralBoard.handleTileChanged.
 */
package com.zaldalix.pelritec.board;

final class BoardEventForwarder implements TileChangeListener {
    final MineralBoard board;

    BoardEventForwarder(MineralBoard board) {
        this.board = board;
    }

    @Override
    public void onTileChanged(Tile paramTile) {
        MineralBoard.handleTileChanged(this.board, paramTile);
    }
}
