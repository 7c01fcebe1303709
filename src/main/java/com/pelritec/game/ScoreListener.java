package com.pelritec.game;

final class ScoreListener implements OnLevelSelectedListener {
	final MainActivity game;

	ScoreListener(MainActivity activity) {
		this.game = activity;
	}

	/**
	 * Forwards the picked level unchanged to MainActivity.playLevel.
	 */
	@Override
	public final void onLevelSelected(int level) {
		game.playLevel(level);
	}
}
