/*
 * A board variant whose gem factory only sometimes makes a special prop gem. createJewel returns
 * null except when removedCount is a multiple of 60. Then a random draw picks a row-clearing,
 * column-clearing or time-adding gem, each with its own looping effect. onPrepare opens in
 * stalemate when the board is deadlocked and in the waiting state otherwise. Tile wear does
 * nothing here, and no jewel sprite map is built.
 */
package com.zaldalix.pelritec.board;

import java.util.HashMap;

import org.andengine.util.math.MathUtils;

import com.zaldalix.pelritec.gem.Gem;
import com.zaldalix.pelritec.util.Logger;

public class PropBoard extends BoardScene {

	private static final String TAG = PropBoard.class.getSimpleName();

	@Override
	public final void onPrepare() {
		// A deadlocked board goes straight to GAME_STALEMATE instead of waiting for input.
		if (this.isDeadlocked()) {
			this.setState(GameState.GAME_STALEMATE);
		} else {
			/** Start the game. */
			this.setState(GameState.WAITING);
		}
	}

	@Override
	protected void wearTileUnder(Gem jewel) {

	}

	@Override
	public HashMap createJewelSprites() {
		return null;
	}

	@Override
	public final Gem createJewel() {
		Gem sprite = null;
		// Props are made only when removedCount is a multiple of 60, including 0. For any other
		// count, null is returned.
		if (removedCount % 60 == 0) {
			// The bounds are inclusive, so temp is 0 to 6. Values 0 to 2 (3 of 7) give a row gem,
			// 3 to 4 (2 of 7) a column gem, and 5 to 6 (2 of 7) a time adder.
			int temp = MathUtils.random(0, 6);
			if (temp < 3) {
				sprite = new Gem(MathUtils.random(1, 6), 3);// 3: eliminate row
				sprite.playRowClearLoop();
				Logger.debug(TAG, " [producePropJewel] produce a eliminate row Jewel.");
			} else if (temp < 5) {
				sprite = new Gem(MathUtils.random(1, 6), 4);// 4: eliminate column
				sprite.playColumnClearLoop();
				Logger.debug(TAG, " [producePropJewel] produce a eliminate column Jewel.");
			} else {
				sprite = new Gem(MathUtils.random(1, 6), 5);// 5: time adder
				sprite.playShine();
				Logger.debug(TAG, " [producePropJewel] produce a time adder Jewel.");
			}
		}
		return sprite;
	}

}
