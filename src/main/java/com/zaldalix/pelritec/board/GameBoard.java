package com.zaldalix.pelritec.board;

import java.util.HashMap;

import com.zaldalix.pelritec.gem.Gem;
import com.zaldalix.pelritec.util.GameResources;
import com.zaldalix.pelritec.util.Logger;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.math.MathUtils;

/**
 * Board for the level mode. Jewels come from the level's layout; once none are left, a type 7
 * gem is dropped and reaching row 8 ends the level.
 */
public class GameBoard extends BoardScene {
	private int level;
	private Refreshable listener;
	private static final String TAG = GameBoard.class.getSimpleName();
	private boolean boardEmpty = false;
	private Gem goalGem;

	public GameBoard(int level) {
		this.level = level;
	}

	@Override
	public final void onPrepare() {
		// Runs on the pass after the board emptied: scan the bottom row (row 8, columns 0-6) for
		// the type 7 gem. A goal gem that left the grid (a no-moves refill fades it with the rest)
		// is dropped in again below.
		if (boardEmpty && grid.containsValue(goalGem)) {
			boolean isLevelUp = false;
			for (int k = 0; k < 7; k++) {
				if (grid.get(cellKey(8, k)) != null) {
					Gem gem = (Gem) grid.get(cellKey(8, k));
					if (gem.getType() == 7) {
						Logger.error(TAG, " [isLevelUP] ==== true ");
						isLevelUp = true;
						break;
					}
				}
			}

			// On level-up the deadlock check is skipped and the board simply waits.
			if (isLevelUp) {
				if (listener != null) {
					listener.refresh();
				}
				setState(GameState.WAITING);
				return;
			}
			if (isDeadlocked()) {
				setState(GameState.GAME_STALEMATE);
			} else {
				setState(GameState.WAITING);
			}
			return;
		}

		// no jewels on the board
		boardEmpty = jewelSprites.size() == 0;
		if (boardEmpty) {
			// Pick a random column 0-6 in row 0. If its gem's level is not 0, search right and
			// then left for a level 0 cell. If neither search finds one, x keeps the random
			// column.
			int x = MathUtils.random(0, 6);
			Gem cell = (Gem) grid.get(cellKey(0, x));
			if (cell.getLevel() != 0) {
				boolean r = false;
				for (int k = x + 1; k < 7; k++) {
					Gem c = (Gem) grid.get(cellKey(0, k));
					if (c.getLevel() == 0) {
						r = true;
						x = k;
						// Pushing k past the bound ends the loop at the first match.
						k = 7;
						continue;
					}
				}

				if (!r) {
					for (int k = x - 1; k >= 0; k--) {
						Gem c = (Gem) grid.get(cellKey(0, k));
						if (c.getLevel() == 0) {
							x = k;
							k = -1;
							continue;
						}
					}
				}
			}
			final Gem bigJewel = goalGem = new Gem(7, 0);
			gemLayer.attachChild(bigJewel);
			// Centred in a 462x594 area at scale 8. After a 0.2 s delay it shrinks to scale 1 over
			// 0.7 s while moving to x = 66 * column, y = 5 over 0.5 s. For column 3 that is x =
			// 198.
			bigJewel.setPosition((462.0F - bigJewel
					.getWidth()) / 2,
					(594.0F - bigJewel.getHeight()) / 2);
			bigJewel.setScale(8.0f);
			bigJewel.playIdle();
			ScaleModifier scaleModifier = new ScaleModifier(0.7f, 8.0f, 1.0f);
			MoveModifier moveModifier = new MoveModifier(0.5f, bigJewel.getX(),
					0.0F + 66.0F * x,
					bigJewel.getY(), 5.0f);
			ParallelEntityModifier parallelEntityModifier = new ParallelEntityModifier(
					scaleModifier, moveModifier);
			DelayModifier delayModifier = new DelayModifier(0.2f);
			SequenceEntityModifier modifier = new SequenceEntityModifier(
					delayModifier, parallelEntityModifier);
			bigJewel.registerEntityModifier(modifier);
			// Continues from the chosen column once the drop animation ends.
			modifier.addModifierListener(new ShuffleModifierListener(this, x,
					bigJewel));
			// The board holds still, without taking moves, until SwapCallback sets WAITING once
			// the gem has landed.
			setState(GameState.NO_ELIMINATE);
		} else {
			if (isDeadlocked()) {
				setState(GameState.GAME_STALEMATE);
			} else {
				setState(GameState.WAITING);
			}
		}
	}

	public final void setLevel(int paramInt) {
		this.level = paramInt;
	}

	public final void setGameListener(Refreshable refreshable) {
		this.listener = refreshable;
	}

	@Override
	public final void onNewGame() {
		// Covers 9 rows by 7 columns. Jewels are hidden at once, but the scene and map removal is
		// posted to the update thread.
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 7; j++) {
				String key = cellKey(i, j);
				Jewel localJewel = (Jewel) jewelSprites.get(key);
				if (localJewel != null) {
					localJewel.setVisible(false);
					GameResources.runOnUpdateThread(new MapEntryRemover(this,
							key));
				}
			}
		}
	}

	@Override
	public final HashMap<String, Jewel> createJewelSprites() {
		// The level layout is a flat row-major array with 7 cells per row, and "-1" means no jewel.
		// Index 15 maps to row 2, column 1. The value is a 1-based tile number.
		String[] arrayOfString = (String[]) GameResources.levelLayouts.get(level);
		HashMap<String, Jewel> localHashMap = new HashMap<String, Jewel>();
		for (int i = 0; i < arrayOfString.length; i++) {
			if (arrayOfString[i].equals("-1"))
				continue;
			int j = i / 7;
			int k = i % 7;
			int m = Integer.parseInt(arrayOfString[i]);
			Jewel localJewel = new Jewel(j, k, m);
			localJewel.setGridPosition(j, k);
			localHashMap.put(cellKey(j, k), localJewel);
		}
		return localHashMap;
	}

	@Override
	public final Gem createJewel() {
		// A special gem appears only when removedCount is a multiple of 50 + level; at level 2
		// that is every 52nd. A count of 0 also qualifies. Any other count returns null.
		int k = this.removedCount % (50 + this.level);

		Gem gem = null;
		if (k == 0) {
			// m = 0-1 makes a level 3 gem, 2-3 a level 4 gem and 4-5 a level 5 gem, so each has a
			// 2-in-6 chance.
			int m = MathUtils.random(0, 5);
			if (m < 2) {
				gem = new Gem(MathUtils.random(1, 6), 3);
				gem.playRowClearLoop();
				Logger.debug(TAG,
						" [producePropJewel] produce a eliminate row Jewel.");
			} else if (m < 4) {
				gem = new Gem(MathUtils.random(1, 6), 4);
				gem.playColumnClearLoop();
				Logger.debug(TAG,
						" [producePropJewel] produce a eliminate column Jewel.");
			} else {
				gem = new Gem(MathUtils.random(1, 6), 5);
				gem.playShine();
				Logger.debug(TAG,
						" [producePropJewel] produce a time adder Jewel.");
			}
		}
		return gem;
	}

	@Override
	public final void restart() {
		super.restart();
		// Cleared so the next onPrepare takes the empty-board drop path again.
		this.boardEmpty = false;
	}
}
