/*
 * Acts on the menu index reported after a button bounce: play and level both open level select,
 * and mineral and timer start modes 1 and 2.
 */
package com.pelritec.game;

import com.zaldalix.adtool.AssetStreams;

import java.util.Random;

final class MenuChoiceListener implements OnToggleFinishedListener {
	final MainActivity activity;

	MenuChoiceListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onToggled(int toggleIndex) {
		// Index matches MenuScene.selectedIndex: 0 play, 4 level, 5 mineral, 6 timer. 1 to 3 do
		// nothing here.
		switch (toggleIndex) {
			case 0: {
				Random random = new Random();
				// nextInt(2) returns 0 or 1, so about half the time an EmptyRunnable is posted to
				// the UI thread before level select opens.
				boolean shouldShow = random.nextInt(2) == 0;
				if (shouldShow) {
					activity.runOnUiThread(new EmptyRunnable(this));
				}
				activity.showLevelSelect();
				break;
			}
			case 1: {
				break;
			}
			case 2: {
				break;
			}
			case 3: {
				break;
			}
			case 4: {
				// Unlike the play button, the level button reports through AssetStreams before
				// opening level select.
				AssetStreams.onLevelsOpened();
				activity.showLevelSelect();
				break;
			}
			case 5: {
				activity.playMode(1);
				break;
			}
			case 6: {
				activity.playMode(2);
				break;
			}
		}
	}
}
