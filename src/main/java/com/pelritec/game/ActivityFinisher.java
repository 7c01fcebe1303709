/*
 * Finishing loading posts a UI-thread step that fades out the loading scene, and restarts music
 * right away without waiting for that step.
 */
package com.pelritec.game;

import com.zaldalix.pelritec.sound.SoundManager;

final class ActivityFinisher implements Finishable {
	final MainActivity activity;

	ActivityFinisher(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void finish() {
		activity.runOnUiThread(new ShowUiRunnable(this));
		SoundManager.getInstance().playMusic();
	}
}
