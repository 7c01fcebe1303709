package com.zaldalix.pelritec.board;

/**
 * Passes tile changes on to the board's static handler.
 */
final class BoardEventForwarder implements TileChangeListener {
    final GameBoard2 board;

    BoardEventForwarder(GameBoard2 paramGameBoard2) {
        this.board = paramGameBoard2;
    }

    @Override
    public void onTileChanged(Tile paramTile) {
        GameBoard2.handleTileChanged(this.board, paramTile);
    }
}
