/*
 * Runs a match-three board of 9 rows by 7 columns of 66-pixel cells, with gems held in the
 * inherited grid map under cellKey(row, column) keys, and drives play as a state machine that
 * advances once per onTick. A touch in WAITING selects a cell. A touch on an orthogonal neighbour
 * picks a MOVE_* state, which slides the two gems 11 pixels per tick, swaps their map entries, and
 * then either checks for matches or slides them back. CHECK_ELIMINATE fills matchGroups and marks
 * their gems, and JEWEL_ELIMINATING plays each gem's effect by level. PLAYING_ANIMATION waits for
 * marked gems to finish, and JEWEL_FALLING drops the survivors and refills from above before
 * checking again. Scene-graph removals requested from listeners are posted to the engine's update
 * thread, and many grid routines lock the board itself.
 */
package com.zaldalix.pelritec.board;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;
import org.andengine.util.math.MathUtils;

import com.zaldalix.pelritec.util.GameResources;
import com.zaldalix.pelritec.sound.SoundManager;
import com.zaldalix.pelritec.resource.ResourceManager;
import com.zaldalix.pelritec.scene.EntityListener;
import com.zaldalix.pelritec.animation.DelayedAnimationSprite;
import com.zaldalix.pelritec.effect.FlyingSprite;
import com.zaldalix.pelritec.gem.Gem;
import com.zaldalix.pelritec.gem.Selector;
import com.zaldalix.pelritec.gem.UniqueList;

/**
 * Subclasses supply the tile sprites through createJewelSprites and the refill gems through
 * createJewel; the grid, layers, timer, scoring and banners come from inherited fields and
 * helpers.
 */
public abstract class BoardScene extends GemBoard {

	static final String TAG = BoardScene.class.getSimpleName();

	/**
	 * When true, onTick does nothing and touches are ignored; stopTimer sets it and startTimer
	 * clears it.
	 */
	private boolean inputLocked = false;
	/**
	 * Set by resolveSelection when a swap makes no match and triggers no colour clear; the MOVE_*
	 * case then replays its slide to return both gems, and CHECK_ELIMINATE does nothing while it
	 * is set.
	 */
	private boolean swapBack = false;
	/**
	 * Pixels the swapping gems have travelled in the current slide, in steps of 11 up to one
	 * 66-pixel cell, so each slide takes six ticks.
	 */
	private float animOffset = 0;

	@Override
	public void onNewGame() {
	}

	/**
	 * Groups found by one CHECK_ELIMINATE pass; JEWEL_ELIMINATING walks them, and the next check
	 * clears the list.
	 */
	private final List matchGroups = new ArrayList();
	/**
	 * Counts gems replaced by dropAndRefill since the last createBoard, which resets it to zero.
	 */
	protected int removedCount = 0;
	/**
	 * Tile sprites from createJewelSprites, keyed by the same cell keys as the grid so
	 * wearTileUnder can find the tile beneath a gem.
	 */
	protected HashMap jewelSprites = new HashMap();

	/**
	 * Cell under the latest touch, found by dividing the touch position by the 66-pixel cell size.
	 */
	private int touchRow = 0;
	private int touchCol = 0;
	/**
	 * Previously selected cell, where -2 means none. A touched cell is never adjacent to it, e.g.
	 * touching (0,0) gives |0 - (-2)| = 2, not 1, so the first touch only selects.
	 */
	private int selectedRow = -2;
	private int selectedCol = -2;

	/**
	 * Lets dropAndRefill rearrange and refill the grid on the first JEWEL_FALLING tick only; later
	 * ticks just poll for moving gems, and the flag is set again when the fall ends.
	 */
	private boolean gravityPending = true;

	/**
	 * Given to every Jewel tile sprite that attachSprites puts on the board.
	 */
	private final JewelListener jewelListener = new BoardEventAdapter(this);

	/**
	 * Passed to showNoMovesBanner while the state is GAME_STALEMATE.
	 */
	private final EntityListener gameCallback = new EmptyCallback(this);

	/**
	 * Adds each gem of source to target in order and returns that same target object, so
	 * findMatchGroup can keep chaining into one list.
	 */
	private UniqueList appendGroup(UniqueList target, UniqueList source) {
		synchronized (this) {
			int i = 0;
			while (i < source.size()) {
				target.add((Gem)source.get(i));
				i++;
			}
			return target;
		}
	}

	// Entry points for the listener classes of this package.
	static void detachJewelSprite(BoardScene board, Jewel jewel) {
		// The release is queued on the engine's update thread instead of running on the caller's
		// thread, so the sprite leaves the scene inside the engine's own update loop.
		synchronized (board) {
			GameResources.activity.runOnUpdateThread(new EliminatedItemRelease(board, jewel));
		}
	}

	static void attachJewelSprites(BoardScene board, HashMap spriteMap) {
		board.attachSprites(spriteMap);
	}

	/**
	 * A null map is ignored. Each sprite goes onto frame, the bottom layer built first in build,
	 * and Jewel sprites are also wired to jewelListener.
	 */
	private void attachSprites(HashMap spriteMap) {
		if (spriteMap != null) {
			Iterator iter = spriteMap.values().iterator();
			while (iter.hasNext()) {
				IEntity sprite = (IEntity) iter.next();
				frame.attachChild(sprite);
				if (sprite instanceof Jewel) {
					((Jewel) sprite).setListener(jewelListener);
				}
			}
			return;
		}
	}

	/**
	 * Builds the group of same-type gems connected to gem by scanning only rightward and downward.
	 * It takes gem's horizontal run, each run member's downward run, and each downward gem's
	 * horizontal run when that run holds more than two gems. For example, a gem at (2,1) with the
	 * same type at (2,2), (2,3), (3,1) and (4,1) gives the row run of three plus the two gems
	 * below, five in all, which is enough for a level-2 promotion.
	 */
	private UniqueList findMatchGroup(Gem gem) {
		boolean swappedGemFound = true;
		synchronized (this) {
			int i;
			UniqueList targetGroup = new UniqueList();
			UniqueList horizontalGroup = collectHorizontal(gem);
			UniqueList finalGroup = appendGroup(targetGroup, horizontalGroup);
			i = 0;
			while (i < horizontalGroup.size()) {
				UniqueList verticalGroup = collectVertical((Gem) horizontalGroup.get(i));
				finalGroup = appendGroup(finalGroup, verticalGroup);
				for (int j = 0; j < verticalGroup.size(); j++) {
					UniqueList jNeighborGroup = collectHorizontal((Gem) verticalGroup.get(j));
					finalGroup = jNeighborGroup.size() > 2 ? appendGroup(finalGroup, jNeighborGroup) : finalGroup;
				}
				i++;
			}
			int selectedIndex;
			// Fewer than three gems is no match: the group is returned unmarked and
			// CHECK_ELIMINATE discards it.
			if (finalGroup.size() > 2) {
				// Five or more gems promote one gem to level 2, and exactly four promote one to
				// level 1, preferring whichever member sits on the touched or selected cell of the
				// last swap.
				if (finalGroup.size() > 4) {
					for (i = 0;
					i < finalGroup.size() && !((Gem) finalGroup.get(i)).equals(((Gem) grid.get(cellKey(touchRow, touchCol)))) &&
							!((Gem) finalGroup.get(i)).equals(((Gem) grid.get(cellKey(selectedRow, selectedCol)))); i++) {
						// look for one of the two swapped gems
					}
					// If neither swapped gem is in the group, the level test reads index 0 and the
					// promoted gem is the second-to-last one, e.g. index 3 of a five-gem group.
					if (i >= finalGroup.size()) {
						i = 0;
						swappedGemFound = false;
					}
					if (((Gem) finalGroup.get(i)).getLevel() == 0) {
						if (!swappedGemFound) {
							i = finalGroup.size() - 2;
						}
						((Gem) finalGroup.get(i)).setLevel(2);
						int row = ((Gem) finalGroup.get(i)).getRow();
						int column = ((Gem) finalGroup.get(i)).getColumn();
					}
				}
				else if (finalGroup.size() == 4) {
					for (i = 0;
						i < finalGroup.size() && !((Gem) finalGroup.get(i)).equals(((Gem) grid.get(cellKey(touchRow, touchCol)))) &&
								!((Gem) finalGroup.get(i)).equals(((Gem) grid.get(cellKey(selectedRow, selectedCol)))); i++) {
						// look for one of the two swapped gems
					}
					if (i >= finalGroup.size()) {
						swappedGemFound = false;
						i = 0;
					}
					if (((Gem) finalGroup.get(i)).getLevel() == 0) {
						if (!swappedGemFound) {
							i = finalGroup.size() - 2;
						}
						((Gem) finalGroup.get(i)).setLevel(1);
					}
				}
				// Marking every member with state 2 makes later CHECK_ELIMINATE cells skip it and
				// keeps checkFalling waiting until it is gone.
				for (selectedIndex = 0; selectedIndex < finalGroup.size(); selectedIndex++) {
					((Gem) finalGroup.get(selectedIndex)).setState(2);
				}
				return finalGroup;
			}
			return finalGroup;
		}
	}

	/**
	 * Clears plain gems of the given type, skipping the one on selectedJewel's cell and any
	 * already in state 3, then shrinks selectedJewel, wears its tile and shakes the board. Each
	 * target gets a hidden flash sprite that starts 0.2 s after the previous one, so the third
	 * target, i = 2, flashes at 0.4 s. JewelAnimationCallback receives the row, column, index, the
	 * whole list and selectedJewel.
	 */
	private void eliminateColor(int type, Gem selectedJewel) {
		int i = 0;
		synchronized (this) {
			List flashes = new ArrayList();
			for (int row = 0; row < 9; row++) {
				for (int column = 0; column < 7; column++) {
					Gem foundJewel = (Gem) grid.get(cellKey(row, column));
					if (foundJewel != null && foundJewel.getType() == type && foundJewel.getLevel() == 0) {
						if (foundJewel.getRow() != selectedJewel.getRow() || foundJewel.getColumn() != selectedJewel.getColumn()) {
							if (foundJewel.getState() != 3) {
		                        flashes.add(foundJewel);
							}
						}
					}
				}
			}
			while (i < flashes.size()) {
				int row = ((Gem) flashes.get(i)).getRow();
				int column = ((Gem) flashes.get(i)).getColumn();
				DelayedAnimationSprite flashSprite = new DelayedAnimationSprite(
						ResourceManager.getInstance().textures.eliminateLighting,
						GameResources.vertexBufferObjectManager);
				// x centres the sprite in its 66-pixel column, and y rests its bottom on the
				// cell's bottom edge, e.g. row 2 ends at 3 × 66 = 198.
				flashSprite.setPosition(((float)(column * 66)) + ((66 - flashSprite.getWidth()) / 2),
						(float)(((row + 1) * 66) - flashSprite.getHeight()));
                gemLayer.attachChild(flashSprite);
                flashSprite.setVisible(false);
                    // A target whose cell holds type 7 never animates, so its flash stays hidden.
                    if (((Gem) grid.get(cellKey(row, column))).getType() != 7) {
                        flashSprite.animateAfterDelay(((float) i) * 0.2f,
                                new JewelAnimationCallback(this, flashSprite, row, column, i, flashes, selectedJewel));
                    }
                    i++;
                }
			selectedJewel.playShrinkAnimation();
			wearTileUnder(selectedJewel);
			shake(null);
		}
	}

	/**
	 * Scans right from reference along its row while cells hold the same type. An empty cell is
	 * stepped over, and a different type ends the scan by setting column to 7. Fewer than two
	 * matches empties the list, and reference is appended last, so the result holds either just
	 * reference or at least three gems.
	 */
	private UniqueList collectHorizontal(Gem reference) {
		synchronized (this) {
			int column;
		    UniqueList matches = new UniqueList();
            column = reference.getColumn();
            int row = reference.getRow();
            int type = reference.getType();
            while (column + 1 < 7) {
                column++;
                if (grid.get(cellKey(row, column)) != null) {
                    if (type == ((Gem) grid.get(cellKey(row, column))).getType()) {
                        matches.add((Gem) grid.get(cellKey(row, column)));
                    } else {
                        column = 7;
                    }
                }
            }
            if (matches.size() < 2) {
                matches.clear();
            }
            matches.add(reference);
            return matches;
        }
    }

    /**
     * The same scan as collectHorizontal, running down the column and stopping at row 9, but
     * reference is not added. The result is empty or holds two or more gems below it, and
     * findMatchGroup merges it into a group that already contains reference.
     */
    private UniqueList collectVertical(Gem reference) {
	    synchronized (this) {
            int row;
            UniqueList matches = new UniqueList();
            int column = reference.getColumn();
            row = reference.getRow();
            int type = reference.getType();
            while (row + 1 < 9) {
                row++;
                if (grid.get(cellKey(row, column)) != null) {
                    if (type == ((Gem) grid.get(cellKey(row, column))).getType()) {
                        matches.add((Gem) grid.get(cellKey(row, column)));
                    } else {
                        row = 9;
                    }
                }
            }
            if (matches.size() < 2) {
                matches.clear();
            }
            return matches;
        }
	}

	/**
	 * Counts same-type gems on both sides of gem in its row, stepping over empty cells; a count of
	 * 2 or more, e.g. one on each side, reports a match. A null gem gives false. It only reads the
	 * grid, and hasAnyMatch calls it while holding the lock.
	 */
	private boolean isPartOfHorizontalMatch(Gem gem) {
		boolean hasMatch = false;
		if (gem != null) {
			int row = gem.getRow();
			int column = gem.getColumn();
			int type = gem.getType();
			int count = 0;
			// The left scan ends at the first different type by setting column to 0, which fails
			// the loop test.
			while (column - 1 >= 0) {
                column--;
                if (grid.get(cellKey(row, column)) != null) {
                    if (type == ((Gem) grid.get(cellKey(row, column))).getType()) {
                        count++;
                    } else {
                        column = 0;
                    }
                }
            }
            column = gem.getColumn();
            while (column + 1 < 7) {
                column++;
                if (grid.get(cellKey(row, column)) != null) {
                    if (type == ((Gem) grid.get(cellKey(row, column))).getType()) {
                        count++;
                    } else {
                        row = 9;
                    }
                }
            }
            hasMatch = count > 1;
        }
		return hasMatch;
	}

	/**
	 * The same count as isPartOfHorizontalMatch, taken up and down the column; each scan ends at
	 * the first different type by setting row to 0 or 9.
	 */
	private boolean isPartOfVerticalMatch(Gem gem) {
		boolean hasMatch = false;
		if (gem != null) {
			int row = gem.getRow();
			int column = gem.getColumn();
			int type = gem.getType();
			int count = 0;
			while (row - 1 >= 0) {
                row--;
                if (grid.get(cellKey(row, column)) != null) {
                    if (type == ((Gem) grid.get(cellKey(row, column))).getType()) {
                        count++;
                    } else {
                        row = 0;
                    }
                }
            }
            row = gem.getRow();
			while (row + 1 < 9) {
				row++;
				if (grid.get(cellKey(row, column)) != null) {
					if (type == ((Gem) grid.get(cellKey(row, column))).getType()) {
						count++;
					} else {
						row = 9;
					}
				}
			}
			hasMatch = count > 1;
		}
		return hasMatch;
	}

	/**
	 * Pops every gem in the column of the gem passed as column, including that gem itself;
	 * removeJewel skips empty cells and type 7. The effect sprite is centred on the gem
	 * horizontally and on the 594-pixel (9 × 66) board height, and it plays once at 120 ms per
	 * frame before EffectAnimationListener takes it.
	 */
	private void clearColumn(final Gem column) {
		synchronized (this) {
			AnimatedSprite columnAnimation = new AnimatedSprite(0, 0,
					ResourceManager.getInstance().textures.eliminateColumnAnimation,
					GameResources.vertexBufferObjectManager);
			columnAnimation.setPosition(column.getX() + ((column.getWidth() - columnAnimation.getWidth()) / 2),
					(594 - columnAnimation.getHeight()) / 2);
            gemLayer.attachChild(columnAnimation);
            for (int row = 0; row < 9; row++) {
                removeJewel((Gem) grid.get(cellKey(row, column.getColumn())));
            }
            columnAnimation.animate(120, false, new EffectAnimationListener(this, columnAnimation));
        }
    }

	/**
	 * Row counterpart of clearColumn: the sprite is centred across the 462-pixel (7 × 66) board
	 * width and on the gem's row, every gem in that row is popped, and SoundAnimationListener
	 * takes the sprite.
	 */
	private void clearRow(Gem row) {
	    synchronized (this) {
	        AnimatedSprite bomb = new AnimatedSprite(0, 0,
	                ResourceManager.getInstance().textures.eliminateRowAnimation,
	                GameResources.vertexBufferObjectManager);
            bomb.setPosition((462 - bomb.getWidth()) / 2,
                    row.getY() + ((row.getHeight() - bomb.getHeight()) / 2));
            gemLayer.attachChild(bomb);
            for (int column = 0; column < 7; column++) {
                removeJewel((Gem) grid.get(cellKey(row.getRow(), column)));
            }
            bomb.animate(120, false, new SoundAnimationListener(this, bomb));
        }
	}

	/**
	 * Pops one gem, wears the tile under it and scores it with the current cascade count. A null
	 * gem and type 7 are ignored, so callers can pass empty neighbour cells without checking them.
	 */
	private void removeJewel(Gem gem) {
	    synchronized (this) {
	        if (gem != null && gem.getType() != 7) {
                gem.playPopAnimation();
                wearTileUnder(gem);
                popScore(moveCount, gem);
            }
        }
    }

	/**
	 * AndEngine's MathUtils.random(int, int) includes both bounds, so the first argument is one of
	 * 1 to 6.
	 */
	private static Gem createRandomJewel() {
		return new Gem(MathUtils.random(1, 6), 0);
	}

	/**
	 * Flips the tile sprite stored under the gem's cell key; nothing happens when there is no
	 * sprite map or no sprite for that cell.
	 */
	protected void wearTileUnder(Gem jewel) {
		String key = cellKey(jewel.getRow(), jewel.getColumn());
		if (jewelSprites != null && jewelSprites.get(key) != null) {
			((Jewel) jewelSprites.get(key)).flip();
		}
	}

	/**
	 * Moves the board along a 17-point path in 0.3 s. y stays at 65 while x runs 1, 9, 17, 9 four
	 * times and ends at 1, a swing of 8 pixels either side of 9. A given listener hears
	 * onAnimationBegin at once and is also handed to BoardMoveListener along with this board.
	 */
	public final void shake(EntityListener listener) {
		if (listener != null) {
			listener.onAnimationBegin(this);
		}
		PathModifier shakeEffect = new PathModifier(0.3f, new PathModifier.Path(new float[]{1.0f, 9.0f, 17.0f, 9.0f, 1.0f, 9.0f, 17.0f, 9.0f, 1.0f, 9.0f, 17.0f, 9.0f, 1.0f, 9.0f, 17.0f, 9.0f, 1.0f},
				new float[]{65.0f, 65.0f, 65.0f, 65.0f, 65.0f, 65.0f, 65.0f, 65.0f, 65.0f, 65.0f, 65.0f, 65.0f, 65.0f, 65.0f, 65.0f, 65.0f, 65.0f}));
		shakeEffect.addModifierListener(new BoardMoveListener(this, listener));
		registerEntityModifier(shakeEffect);
	}

	public abstract HashMap createJewelSprites();

	public abstract Gem createJewel();

	@Override
	public void restart() {
		HashMap freshGrid;
		super.restart();
		// A board that still has gems is cleared first. In that case this call does not rebuild
		// anything, and the board takes no touch until BoardResetListener has rebuilt it.
		if (grid.size() > 0) {
			setState(GameState.NO_ELIMINATE);
			removeGems(new BoardResetListener(this));
			return;
		}

		// On an empty grid the board is rebuilt: stale tile sprites are dropped, a fresh random
		// grid is made with its gems put on panel, and new tile sprites go onto frame.
		if (jewelSprites != null) {
			jewelSprites.clear();
		}
		freshGrid = createBoard();
		grid = freshGrid;
		attachJewels();
		HashMap tempJewelSprites = createJewelSprites();
		jewelSprites = tempJewelSprites;
		attachSprites(tempJewelSprites);
		// A random board can start with lines of three, so play begins with a match check, which
		// clears them through the normal cascade before any touch is taken.
		setState(GameState.CHECK_ELIMINATE);
	}

	/**
	 * In AndEngine, attach order sets drawing order: frame with the tile sprites at the bottom,
	 * then panel holding the gems, then gemLayer with effect sprites and the selector on top.
	 * build must run before restart, onTick or any touch, because it creates frame, panel,
	 * gemLayer, selector and the first grid.
	 */
	@Override
	public final void build() {
		frame = new Rectangle(0, 0, getWidth(), getHeight(),
				GameResources.vertexBufferObjectManager);
		frame.setColor(Color.TRANSPARENT);
		attachChild(frame);
		jewelSprites = createJewelSprites();
		attachSprites(jewelSprites);
		panel = new Rectangle(0, 0, getWidth(), getHeight(),
				GameResources.vertexBufferObjectManager);
		panel.setColor(Color.TRANSPARENT);
		panel.setVisible(false);
		attachChild(panel);
		gemLayer = new Rectangle(0, 0, getWidth(), getHeight(),
				GameResources.vertexBufferObjectManager);
		gemLayer.setColor(Color.TRANSPARENT);
		attachChild(gemLayer);
		selector = new Selector();
		selector.setVisible(false);
		selector.animate(500);
		gemLayer.attachChild(selector);
		grid = createBoard();
		attachJewels();
		createHintPointer();
	}

	/**
	 * Puts every gem of the current grid under panel; build and restart call it right after
	 * assigning a new grid.
	 */
	public final void attachJewels() {
		synchronized (this) {
			Set gemKeys = grid.keySet();
			Iterator iter = gemKeys.iterator();
			while (iter.hasNext()) {
				String key = (String) iter.next();
				Gem gem = (Gem) grid.get(key);
				panel.attachChild(gem);
			}
		}
	}

	@Override
	public final void onTick() {
		// While input is locked no state advances, so a swap slide stops wherever it is.
		if (inputLocked) {
			return;
		}
		switch (getState()) {
		// Here selectedRow is below touchRow. Each tick moves the touch cell's gem 11 pixels down
		// and the selected gem 11 up, both in the touch gem's column. The grid entries stay
		// unswapped until the slide ends, so the two keys still name the gems' starting cells.
		case MOVE_UP:
			synchronized (this) {
				String moveCellKey = cellKey(touchRow, touchCol);
				String selectedCellKey = cellKey(selectedRow, selectedCol);
				// A failed swap replays the same slide. The grid was already swapped, so the same
				// keys now hold the other gems and the same motion carries each one back; the
				// final swapJewels restores the grid, clears the selection and rechecks.
				if (swapBack) {
					if (this.animOffset < 66.0f) {
						this.animOffset += 11.0f;
						float x = ((Gem) grid.get(moveCellKey)).getX();
						float targetY = ((Gem) grid.get(moveCellKey)).getY();
						float sourceY = ((Gem) grid.get(selectedCellKey)).getY();
						((Gem) grid.get(moveCellKey)).setPosition(x, targetY + 11.0f);
						((Gem) grid.get(selectedCellKey)).setPosition(x, sourceY - 11.0f);
					}
					else {
						swapJewels();
						this.animOffset = 0.0f;
						swapBack = false;
						selectedCol = -2;
						selectedRow = -2;
						setState(GameState.CHECK_ELIMINATE);
					}
				}
				else if (this.animOffset < 66.0f) {
					this.animOffset += 11.0f;
					float x = ((Gem) grid.get(moveCellKey)).getX();
					float targetY = ((Gem) grid.get(moveCellKey)).getY();
					float sourceY = ((Gem) grid.get(selectedCellKey)).getY();
					((Gem) grid.get(moveCellKey)).setPosition(x, targetY + 11.0f);
					((Gem) grid.get(selectedCellKey)).setPosition(x, sourceY - 11.0f);
				}
				else {
					// After six ticks (6 × 11 = 66) the grid entries are swapped to match the new
					// positions. A match at either cell sends play to CHECK_ELIMINATE and clears
					// the selection; otherwise resolveSelection chooses between a colour clear and
					// a swap back. animOffset is reset in both cases, so a swap-back slide starts
					// from zero on the next tick.
					swapJewels();
					if (hasAnyMatch()) {
						setState(GameState.CHECK_ELIMINATE);
						selectedCol = -2;
						selectedRow = -2;
					} else {
						resolveSelection();
					}
					this.animOffset = 0.0f;
				}
			}
			break;
		// Mirror of MOVE_UP with selectedRow above touchRow: the touch gem rises and the selected
		// gem falls by 11 pixels per tick.
		case MOVE_DOWN:
			synchronized (this) {
				String moveDownCellKey = cellKey(touchRow, touchCol);
				String selectedCellKey2 = cellKey(selectedRow, selectedCol);
				if (swapBack) {
					if (this.animOffset < 66.0f) {
						this.animOffset += 11.0f;
						float x = ((Gem) grid.get(moveDownCellKey)).getX();
						float targetY = ((Gem) grid.get(moveDownCellKey)).getY();
						float sourceY = ((Gem) grid.get(selectedCellKey2)).getY();
						((Gem) grid.get(moveDownCellKey)).setPosition(x, targetY - 11.0f);
						((Gem) grid.get(selectedCellKey2)).setPosition(x, sourceY + 11.0f);
					}
					else {
						swapJewels();
						this.animOffset = 0.0f;
						swapBack = false;
						selectedCol = -2;
						selectedRow = -2;
						setState(GameState.CHECK_ELIMINATE);
					}
				}
				else if (this.animOffset < 66.0f) {
					this.animOffset += 11.0f;
					float x = ((Gem) grid.get(moveDownCellKey)).getX();
					float targetY = ((Gem) grid.get(moveDownCellKey)).getY();
					float sourceY = ((Gem) grid.get(selectedCellKey2)).getY();
					((Gem) grid.get(moveDownCellKey)).setPosition(x, targetY - 11.0f);
					((Gem) grid.get(selectedCellKey2)).setPosition(x, sourceY + 11.0f);
				}
				else {
					swapJewels();
					if (hasAnyMatch()) {
						setState(GameState.CHECK_ELIMINATE);
						selectedCol = -2;
						selectedRow = -2;
					} else {
						resolveSelection();
					}
					this.animOffset = 0.0f;
				}
			}
			break;
		// Here selectedCol is left of touchCol. Each tick the touch gem moves 11 pixels left and
		// the selected gem 11 right, both held at the touch gem's y; the rest works as in MOVE_UP.
		case MOVE_RIGHT:
			synchronized (this) {
				String moveRightCellKey = cellKey(touchRow, touchCol);
				String selectedCellKey3 = cellKey(selectedRow, selectedCol);
				if (swapBack) {
					if (this.animOffset < 66.0f) {
						this.animOffset += 11.0f;
						float y = ((Gem) grid.get(moveRightCellKey)).getY();
						float sourceX = ((Gem) grid.get(moveRightCellKey)).getX();
						float targetX = ((Gem) grid.get(selectedCellKey3)).getX();
						((Gem) grid.get(moveRightCellKey)).setPosition(sourceX - 11.0f, y);
						((Gem) grid.get(selectedCellKey3)).setPosition(targetX + 11.0f, y);
					}
					else {
						swapJewels();
						this.animOffset = 0.0f;
						swapBack = false;
						selectedCol = -2;
						selectedRow = -2;
						setState(GameState.CHECK_ELIMINATE);
					}
				}
				else if (this.animOffset < 66.0f) {
					this.animOffset += 11.0f;
					float y = ((Gem) grid.get(moveRightCellKey)).getY();
					float sourceX = ((Gem) grid.get(moveRightCellKey)).getX();
					float targetX = ((Gem) grid.get(selectedCellKey3)).getX();
					((Gem) grid.get(moveRightCellKey)).setPosition(sourceX - 11.0f, y);
					((Gem) grid.get(selectedCellKey3)).setPosition(targetX + 11.0f, y);
				}
				else {
					swapJewels();
					if (hasAnyMatch()) {
						setState(GameState.CHECK_ELIMINATE);
						selectedCol = -2;
						selectedRow = -2;
					} else {
						resolveSelection();
					}
					this.animOffset = 0.0f;
				}
			}
			break;
		// Mirror of MOVE_RIGHT for a selected gem to the right of the touch.
		case MOVE_LEFT:
			synchronized (this) {
				String moveLeftCellKey = cellKey(touchRow, touchCol);
				String selectedCellKey4 = cellKey(selectedRow, selectedCol);
				if (swapBack) {
					if (this.animOffset < 66.0f) {
						this.animOffset += 11.0f;
						float y = ((Gem) grid.get(moveLeftCellKey)).getY();
						float sourceX = ((Gem) grid.get(moveLeftCellKey)).getX();
						float targetX = ((Gem) grid.get(selectedCellKey4)).getX();
						((Gem) grid.get(moveLeftCellKey)).setPosition(sourceX + 11.0f, y);
						((Gem) grid.get(selectedCellKey4)).setPosition(targetX - 11.0f, y);
					}
					else {
						swapJewels();
						this.animOffset = 0.0f;
						swapBack = false;
						selectedCol = -2;
						selectedRow = -2;
						setState(GameState.CHECK_ELIMINATE);
					}
				}
				else if (this.animOffset < 66.0f) {
					this.animOffset += 11.0f;
					float y = ((Gem) grid.get(moveLeftCellKey)).getY();
					float sourceX = ((Gem) grid.get(moveLeftCellKey)).getX();
					float targetX = ((Gem) grid.get(selectedCellKey4)).getX();
					((Gem) grid.get(moveLeftCellKey)).setPosition(sourceX + 11.0f, y);
					((Gem) grid.get(selectedCellKey4)).setPosition(targetX - 11.0f, y);
				}
				else {
					swapJewels();
					if (hasAnyMatch()) {
						setState(GameState.CHECK_ELIMINATE);
						selectedCol = -2;
						selectedRow = -2;
					} else {
						resolveSelection();
					}
					this.animOffset = 0.0f;
				}
			}
			break;
		// Skipped while a swap back is pending. Cells are scanned row by row from the top left,
		// and only gems in state 0 start a search. Because findMatchGroup marks its members with
		// state 2, a run at columns 2 to 4 is found once from column 2, and columns 3 and 4 are
		// then skipped. If no group is found, onPrepare runs.
		case CHECK_ELIMINATE:
			synchronized (this) {
				if (!swapBack) {
					this.matchGroups.clear();
					for (int row = 0; row < 9; row++) {
						for (int column = 0; column < 7; column++) {
							Gem jewel = (Gem) grid.get(cellKey(row, column));
							if (!(jewel == null || jewel.getState() != 0)) {
								UniqueList matches = findMatchGroup(jewel);
								if (matches.size() > 2) {
									this.matchGroups.add(matches);
								}
							}
						}
					}
					if (this.matchGroups.size() > 0) {
						setState(GameState.JEWEL_ELIMINATING);
					} else {
						onPrepare();
					}
				}
			}
			break;
		// Each pass is one cascade step. moveCount rises by one, capped at 12, and a bonus is
		// shown from the second step on; onAreaTouched resets the count to 0 for each new swap.
		case JEWEL_ELIMINATING:
			synchronized (this) {
				resetTimer();
				moveCount++;
				if (moveCount > 12) {
					moveCount = 12;
				}
				if (moveCount > 1) {
					showBonus(moveCount);
				}
				for (int matchIndex = 0; matchIndex < this.matchGroups.size(); matchIndex++) {
					UniqueList matches = (UniqueList) this.matchGroups.get(matchIndex);
					for (int gemIndex = 0; gemIndex < matches.size(); gemIndex++) {
						Gem jewel = (Gem) matches.get(gemIndex);
						switch (jewel.getLevel()) {
						case 0:
							removeJewel(jewel);
							break;
						case 1:
							// A level-1 gem that is not yet animating only starts its explosion,
							// scores and wears its tile. One that is already animating detonates:
							// the bomb sprite plays, the eight surrounding cells and the gem
							// itself are popped, the sound plays and the board shakes, and
							// removeJewel skips any empty neighbour.
							if (!jewel.isAnimating()) {
								jewel.playExplosion();
								popScore(moveCount, jewel);
								wearTileUnder(jewel);
							}
							else
							{
							synchronized (this) {
								AnimatedSprite bombAnimation = new AnimatedSprite(0, 0,
										ResourceManager.getInstance().textures.fireJewelAnimation,
										GameResources.vertexBufferObjectManager);
								bombAnimation.setPosition(jewel.getX() + ((jewel.getWidth() - bombAnimation.getWidth()) / 2),
										jewel.getY() + ((jewel.getHeight() - bombAnimation.getHeight()) / 2));
								gemLayer.attachChild(bombAnimation);
								for (int bombLoop = 0; bombLoop < 2; bombLoop++) {
									removeJewel((Gem) grid.get(cellKey(jewel.getRow() - 1, jewel.getColumn() - 1)));
									removeJewel((Gem) grid.get(cellKey(jewel.getRow(), jewel.getColumn() - 1)));
									removeJewel((Gem) grid.get(cellKey(jewel.getRow() + 1, jewel.getColumn() - 1)));
									removeJewel((Gem) grid.get(cellKey(jewel.getRow() - 1, jewel.getColumn())));
									removeJewel((Gem) grid.get(cellKey(jewel.getRow() + 1, jewel.getColumn())));
									removeJewel((Gem) grid.get(cellKey(jewel.getRow() - 1, jewel.getColumn() + 1)));
									removeJewel((Gem) grid.get(cellKey(jewel.getRow(), jewel.getColumn() + 1)));
									removeJewel((Gem) grid.get(cellKey(jewel.getRow() + 1, jewel.getColumn() + 1)));
								}
								removeJewel(jewel);
								SoundManager.getInstance().playSound(ResourceManager.getInstance().sounds.bombSound);
								bombAnimation.animate(80, false, new BombAnimListener(this, bombAnimation));
								shake(null);
							}
							showBanner(9);
							}
							break;
						case 2:
							// Level 2 repeats eliminateColor inline. A gem not yet animating only
							// sparkles, scores and wears its tile. An animating one flashes every
							// plain gem of its type at 0.15 s intervals, e.g. the fourth at 0.45
							// s, then shrinks, scores and shakes the board.
							if (!jewel.isAnimating()) {
								jewel.playSparkle();
								popScore(moveCount, jewel);
								wearTileUnder(jewel);
							}
							else
							{
							synchronized (this) {
								int index;
								List flashes = new ArrayList();
								for (int row = 0; row < 9; row++) {
									for (int column = 0; column < 7; column++) {
										Gem foundJewel = (Gem) grid.get(cellKey(row, column));
										if (foundJewel != null && foundJewel.getType() == jewel.getType() && foundJewel.getLevel() == 0) {
											if (foundJewel.getRow() != jewel.getRow() || foundJewel.getColumn() != jewel.getColumn()) {
												if (foundJewel.getState() != 3) {
											flashes.add(foundJewel);
												}
											}
										}
									}
								}
								for (index = 0; index < flashes.size(); index++) {
			                        int row = ((Gem) flashes.get(index)).getRow();
			                        int column = ((Gem) flashes.get(index)).getColumn();
			                        DelayedAnimationSprite flashSprite = new DelayedAnimationSprite(
			                                ResourceManager.getInstance().textures.eliminateLighting,
			                                GameResources.vertexBufferObjectManager);
			                        flashSprite.setPosition(((float)(column * 66)) + ((66 - flashSprite.getWidth()) / 2), (float)(((row + 1) * 66) - flashSprite.getHeight()));
			                        gemLayer.attachChild(flashSprite);
			                        flashSprite.setVisible(false);
			                            if (((Gem) grid.get(cellKey(row, column))).getType() != 7) {
			                                flashSprite.animateAfterDelay(((float) index) * 0.15f, new MatchCallback(this, flashSprite, row, column, index, flashes, jewel));
			                            }
								}
								jewel.playShrinkAnimation();
								wearTileUnder(jewel);
								popScore(moveCount, jewel);
								shake(null);
							}
							showBanner(9);
							}
							break;
						// Level 3 clears the gem's row and level 4 its column, each with its own
						// banner value.
						case 3:
							clearRow(jewel);
							showBanner(9);
							break;
						case 4:
							clearColumn(jewel);
							showBanner(7);
							break;
						// Level 5 flies an icon from the gem to the camera centre, offset by half
						// the icon's width in x and 65 pixels up in y, then pops the gem; the
						// break inside the synchronized block still leaves the switch.
						case 5:
							synchronized (this) {
								FlyingSprite timeBonusIcon = new FlyingSprite(jewel);
								timeBonusIcon.moveAndRotate(GameResources.activity.getEngine().getCamera().getCenterX() - (timeBonusIcon.getWidth() / 2), (GameResources.activity.getEngine().getCamera().getCenterY() - 5.0f) - 60, new ModifierFinishListener(this, timeBonusIcon));
								attachChild(timeBonusIcon);
								jewel.playPopAnimation();
								break;
							}
                            default:
                                break;
                        }
                    }
					// One sound and one banner play per group, with the banner given the group's
					// gem count.
					SoundManager.getInstance().playSound(ResourceManager.getInstance().sounds.jewelsSound);
                    showBanner(matches.size());
                }
				// The effects now run by themselves, and PLAYING_ANIMATION waits for them through
				// checkFalling.
				setState(GameState.PLAYING_ANIMATION);
            }
            break;
        case JEWEL_FALLING:
			dropAndRefill();
			break;
		case PLAYING_ANIMATION:
			checkFalling();
			break;
		case GAME_STALEMATE:
			showNoMovesBanner(this.gameCallback);
			break;
		}
	}

	/**
	 * Fills all 63 cells (9 × 7) with random gems stored under their cell keys and resets
	 * removedCount; the new map is returned for the caller to assign to grid.
	 */
	public final HashMap createBoard() {
		HashMap tempGrid = new HashMap();
		for (int row = 0; row < 9; row++) {
			for (int column = 0; column < 7; column++) {
				Gem gem = createRandomJewel();
				gem.placeAt(row, column);
				tempGrid.put(cellKey(row, column), gem);
			}
		}
		this.removedCount = 0;
		return tempGrid;
	}

	/**
	 * Pausing the timer also freezes onTick and touch input.
	 */
	@Override
	public final void stopTimer() {
		super.stopTimer();
		this.inputLocked = true;
	}

	@Override
	public final void startTimer() {
		super.startTimer();
		this.inputLocked = false;
	}

	/**
	 * Handles a touch only in WAITING, only when not locked, and only for down or move actions, so
	 * dragging from the selected gem into a neighbour also swaps. The cell is the touch point
	 * divided by 66 and truncated, e.g. (140, 70) is row 1, column 2. A neighbour of the selection
	 * starts a slide; any other cell becomes the new selection. Every touch is reported as
	 * handled.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent event, float x, float y) {
		if (getState() == GameState.WAITING && !inputLocked
				&& (event.getAction() == TouchEvent.ACTION_DOWN || event.getAction() == TouchEvent.ACTION_MOVE)) {
			this.touchRow = (int) (y / 66.0f);
			this.touchCol = (int) (x / 66.0f);
			if (isAdjacent()) {
				pointer.setVisible(false);
				selector.setVisible(false);
				synchronized (this) {
					// isAdjacent has already confirmed exactly one of the four cases below, so
					// MOVE_UP is only a starting value; it is kept when the selection lies below
					// the touch.
					GameState gMoveState = GameState.MOVE_UP;
					if (selectedRow == this.touchRow && selectedCol > this.touchCol) {
						gMoveState = GameState.MOVE_LEFT;
					} else if (selectedRow == this.touchRow && selectedCol < this.touchCol) {
						gMoveState = GameState.MOVE_RIGHT;
					} else if (selectedRow > this.touchRow && selectedCol == this.touchCol) {
						gMoveState = GameState.MOVE_UP;
					} else if (selectedRow < this.touchRow && selectedCol == this.touchCol) {
						gMoveState = GameState.MOVE_DOWN;
					}
					setState(gMoveState);
				}
				// Starts a fresh cascade count for this swap.
				moveCount = 0;
			}
			else {
				this.selectedRow = this.touchRow;
				this.selectedCol = this.touchCol;
				selector.moveTo(this.touchRow, this.touchCol);
			}
		}
		return true;
	}

	/**
	 * True if either swapped cell now lies in a horizontal or vertical match. It is called after
	 * the grid swap, so each cell holds its new gem.
	 */
	private boolean hasAnyMatch() {
		boolean hasMatch = false;
		synchronized (this) {
			if (isPartOfHorizontalMatch((Gem) grid.get(cellKey(touchRow, this.touchCol))) ||
					isPartOfHorizontalMatch((Gem) grid.get(cellKey(this.selectedRow, this.selectedCol))) ||
					isPartOfVerticalMatch((Gem) grid.get(cellKey(this.touchRow, this.touchCol))) ||
					isPartOfVerticalMatch((Gem) grid.get(cellKey(this.selectedRow, this.selectedCol)))) {
				hasMatch = true;
			}
		}
		return hasMatch;
	}

	/**
	 * Adjacent means one row apart in the same column or one column apart in the same row;
	 * diagonal cells and the same cell do not count.
	 */
	private boolean isAdjacent() {
		boolean adjacent = false;
		synchronized (this) {
			if ((Math.abs(this.touchRow - this.selectedRow) == 1 && this.touchCol == this.selectedCol) ||
					(Math.abs(this.touchCol - this.selectedCol) == 1 && this.touchRow == this.selectedRow)) {
				adjacent = true;
			}
		}
		return adjacent;
	}

	/**
	 * Runs on every JEWEL_FALLING tick. The first tick rearranges and refills the grid; every tick
	 * polls for gems still moving and returns to CHECK_ELIMINATE once none are.
	 */
	private void dropAndRefill() {
		int i;
		boolean animating = false;
		synchronized (this) {
			if (gravityPending) {
				// Each gem in state 3 is bubbled up its column by swapping with the cell above
				// until it reaches row 0 or another state-3 gem. With removed gems at rows 3 and
				// 5, the first ends at row 0 and the second at row 1, and the live gems above each
				// shift down in the map.
				for (int row = 0; row < 9; row++) {
					for (int column = 0; column < 7; column++) {
						if (grid.get(cellKey(row, column)) != null) {
                            if (((Gem) grid.get(cellKey(row, column))).getState() == 3) {
		                        for (i = row; i - 1 >= 0 && ((Gem) grid.get(cellKey(i - 1, column))).getState() != 3; i--) {
		                            Gem temp = (Gem) grid.get(cellKey(i - 1, column));
		                            grid.put(cellKey(i - 1, column), (Gem) grid.get(cellKey(i, column)));
		                            grid.put(cellKey(i, column), temp);
		                        }
		                    }
                        }
		                }
		            }
				// i counts the column's state-3 gems, which now fill its top i rows. Each one is
				// detached on the update thread and replaced under the same key by a gem from
				// createJewel, or a random gem when that returns null. The new gem is placed i
				// rows higher, so it starts above the board: with i = 2, the gems for rows 0 and 1
				// start at rows -2 and -1.
				for (int column = 0; column < 7; column++) {
					int row;
					i = 0;
					for (row = 0; row < 9; row++) {
						i = (grid.get(cellKey(row, column)) != null && ((Gem) grid.get(cellKey(row, column))).getState() == 3) ? i + 1 : i;
					}
					for (row = 0; row < 9; row++) {
						Gem jewel = (Gem) grid.get(cellKey(row, column));
						if (jewel != null && jewel.getState() == 3) {
							GameResources.activity.runOnUpdateThread(new DetachGridJewelTask(this, jewel));
							String key = cellKey(row, column);
							this.removedCount++;
							Gem gem = createJewel();
							if (gem == null) {
								gem = createRandomJewel();
							}
							gem.placeAt(row - i, column);
							panel.attachChild(gem);
							grid.put(key, gem);
						}
					}
				}
				// Each gem is then sent to the row its key now names, so survivors fall and new
				// gems drop in.
				for (i = 0; i < 9; i++) {
					for (int j = 0; j < 7; j++) {
						if (grid.get(cellKey(i, j)) != null) {
							((Gem) grid.get(cellKey(i, j))).moveToRow(i);
						}
					}
				}
				SoundManager.getInstance().playSound(ResourceManager.getInstance().sounds.fallSound);
			}
			// Cleared on every tick, so the rearrangement happens only once per fall.
			this.gravityPending = false;
            // Scans rows from the bottom for any gem still moving. The board stays in
            // JEWEL_FALLING until none is moving, then checks for new matches and arms the refill
            // for the next fall.
            i = 8;
            while (true) {
                if (i < 0) {
                    break;
                }
                for (int column = 0; column < 7; column++) {
                    String key = cellKey(i, column);
                    if (grid.get(key) != null && ((Gem) grid.get(key)).isMoving()) {
                        animating = true;
                        break;
                    }
                }
                if (animating) {
                    break;
                }
                i--;
            }
            if (!animating) {
                setState(GameState.CHECK_ELIMINATE);
                this.gravityPending = true;
            }
        }
    }

    /**
     * Exchanges the gems stored under the selected and touch cell keys. The touch gem is written
     * under the selected key before the touch key is removed, so neither gem is lost. Only the map
     * changes; the MOVE_* slides move the sprites.
     */
    private void swapJewels() {
	    synchronized (this) {
            Gem jewel = (Gem) grid.get(cellKey(this.selectedRow, this.selectedCol));
            grid.remove(cellKey(this.selectedRow, this.selectedCol));
            grid.put(cellKey(this.selectedRow, this.selectedCol), (Gem) grid.get(cellKey(this.touchRow, this.touchCol)));
            grid.remove(cellKey(this.touchRow, this.touchCol));
            grid.put(cellKey(this.touchRow, this.touchCol), jewel);
        }
    }

    /**
     * Runs after a swap that made no match. If one swapped gem is level 2 and the other is plain,
     * eliminateColor clears every plain gem of the plain gem's type, the selection is cleared, and
     * the state becomes GAME_PLAY_MOVE_ELIMINATE_LIGHTING, for which onTick has no case. Otherwise
     * the miss sound plays and swapBack makes the MOVE_* slide return both gems.
     */
    private void resolveSelection() {
        synchronized (this) {
            if (((Gem) grid.get(cellKey(this.touchRow, this.touchCol))).getLevel() == 2 &&
                    ((Gem) grid.get(cellKey(this.selectedRow, this.selectedCol))).getLevel() == 0) {
                eliminateColor(((Gem) grid.get(cellKey(this.selectedRow, this.selectedCol))).getType(),
                        (Gem) grid.get(cellKey(this.touchRow, this.touchCol)));
                setState(GameState.GAME_PLAY_MOVE_ELIMINATE_LIGHTING);
                this.selectedCol = -2;
                this.selectedRow = -2;
                this.swapBack = false;
            } else if (((Gem) grid.get(cellKey(this.selectedRow, this.selectedCol))).getLevel() == 2 &&
                    ((Gem) grid.get(cellKey(this.touchRow, this.touchCol))).getLevel() == 0) {
                eliminateColor(((Gem) grid.get(cellKey(this.touchRow, this.touchCol))).getType(),
                        (Gem) grid.get(cellKey(this.selectedRow, this.selectedCol)));
                setState(GameState.GAME_PLAY_MOVE_ELIMINATE_LIGHTING);
                this.selectedCol = -2;
                this.selectedRow = -2;
                this.swapBack = false;
            } else {
                SoundManager.getInstance().playSound(ResourceManager.getInstance().sounds.missSound);
                this.swapBack = true;
            }
        }
    }

    /**
     * Stays in PLAYING_ANIMATION while any gem still has state 2, the mark set by findMatchGroup;
     * the scan stops at the first such gem.
     */
    private void checkFalling() {
	    synchronized (this) {
            boolean eliminating = false;
            int row = 0;
            while (row < 9) {
                for (int column = 0; column < 7; column++) {
                    if (grid.get(cellKey(row, column)) != null && ((Gem) grid.get(cellKey(row, column))).getState() == 2) {
                        eliminating = true;
                        break;
                    }
                }
                if (eliminating) {
                    break;
                }
                row++;
            }
            // the board drops only once no gem is still being eliminated
            if (!eliminating) {
                setState(GameState.JEWEL_FALLING);
            }
        }
    }
}
