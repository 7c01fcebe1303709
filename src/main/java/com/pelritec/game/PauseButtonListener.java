/*
 * When the game is not paused, a tap bounces the button and hands it to a ModifierEndListener,
 * which pauses the game once the bounce ends.
 */
package com.pelritec.game;

import com.zaldalix.pelritec.scene.Bounceable;
import com.zaldalix.pelritec.scene.TapListener;

import org.andengine.entity.IEntity;

final class PauseButtonListener implements TapListener {
	final GameScene scene;

	PauseButtonListener(GameScene scene) {
		this.scene = scene;
	}

	@Override
	public final void onTap(IEntity pButtonSprite) {
		if (scene.paused) {
			return;
		}
		Bounceable bounceable = (Bounceable) pButtonSprite;
		bounceable.playBounce(new ModifierEndListener(this, pButtonSprite));
	}
}
