package com.zaldalix.pelritec.board;

/** Listens to tile updates. Invoked by a Tile on type change. */
public interface TileChangeListener {
	/**
	 * Called under the tile's lock, and only when the type has actually dropped.
	 */
	public void onTileChanged(final Tile tile);
}
