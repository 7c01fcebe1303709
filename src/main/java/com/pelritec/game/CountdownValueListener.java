/*
 * Watches countdown values and ends the game through onGameOver when the value reaches zero; every
 * other value is ignored.
 */
package com.pelritec.game;

import com.zaldalix.pelritec.scene.ValueListener;

final class CountdownValueListener implements ValueListener {
	final GameScene scene;

	CountdownValueListener(GameScene scene) {
		this.scene = scene;
	}

	@Override
	public final void onValueChanged(int value) {
		switch (value) {
			case 0:
				scene.onGameOver();
				break;
			default:
				break;
		}
	}
}
