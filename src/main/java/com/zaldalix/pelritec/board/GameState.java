/*
 * Phases of the board's state machine, switched through setState; for example, slide-in ends in
 * CHECK_ELIMINATE and a finished swap path ends in JEWEL_FALLING.
 */
package com.zaldalix.pelritec.board;

public enum GameState {
	WAITING, MOVE_UP, MOVE_DOWN, MOVE_RIGHT, MOVE_LEFT, CHECK_ELIMINATE, JEWEL_ELIMINATING, JEWEL_FALLING, NO_ELIMINATE, GAME_OVER, PLAYING_ANIMATION, CHECK_GAME_STATE, GAME_STALEMATE, GAME_PLAY_MOVE_ELIMINATE_LIGHTING, GAME_MINING;

	private GameState() {
	}
}
