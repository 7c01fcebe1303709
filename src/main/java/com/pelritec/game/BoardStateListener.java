/*
 * Gives the scene's countdown thirty more units each time the board calls onAction on this
 * callback.
 */
package com.pelritec.game;

import com.zaldalix.pelritec.board.ActionCallback;

final class BoardStateListener implements ActionCallback {
	final GameScene scene;

	BoardStateListener(GameScene scene) {
		this.scene = scene;
	}

	@Override
	public final void onAction() {
		scene.countdown.addTime(30);
	}
}
