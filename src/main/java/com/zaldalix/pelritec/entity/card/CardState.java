package com.zaldalix.pelritec.entity.card;

/**
 * Starts hidden, and reveal() is one-way: nothing here hides it again. The level is used as a tile
 * index for the card icon.
 */
public final class CardState {
	
	// Game state 
	private int level;
	private int score;
	private int tileIndex;
	private int count;
	private boolean hidden;
	
	public CardState() {
		hidden = true;
	}
	
	public final int getScore() {
		return score;
	}
	
	public final void setCount(int count) {
		this.count = count;
	}
	
	public final int getLevel() {
		return level;
	}
	
	public final void setScore(int score) {
		this.score = score;
	}
	
	public final void setTileIndex(int index) {
		tileIndex = index;
	}
	
	public final boolean isHidden() {
		return hidden;
	}

	public final void reveal() {
		hidden = false;
	}

	public final void setLevel(int level) {
		this.level = level;
	}
}
