package com.zaldalix.pelritec.board;

/** Listens for tile actions - selections/de-selection. */
public interface TileActionListener {
	/** Invoked when a tile is selected. */
	void onTileSelected();
	
	/** Invoked when a tile is de-selected. */
	void onTileReleased();
}
