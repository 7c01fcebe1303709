package com.zaldalix.pelritec.entity.card;

/**
 * Starts hidden, and reveal() is one-way: nothing here hides it again. The stars are used as a tile
 * index for the card icon.
 */
public final class CardState {
	
	// Game state 
	private int stars;
	private int level;
	private int score;
	private int id;
	private boolean hidden;
	
	public CardState() {
		hidden = true;
	}
	
	public final int getLevel() {
		return level;
	}
	
	public final void setId(int id) {
		this.id = id;
	}
	
	public final int getStars() {
		return stars;
	}
	
	public final void setLevel(int level) {
		this.level = level;
	}
	
	public final void setScore(int score) {
		this.score = score;
	}
	
	public final boolean isHidden() {
		return hidden;
	}

	public final void reveal() {
		hidden = false;
	}

	public final void setStars(int stars) {
		this.stars = stars;
	}
}
