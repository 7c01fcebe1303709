package com.pelritec.game;

final class LevelPickedListener implements OnLevelSelectedListener {
	final MainActivity game;

	LevelPickedListener(MainActivity activity) {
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
