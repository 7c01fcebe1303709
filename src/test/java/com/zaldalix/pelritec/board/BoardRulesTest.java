/*
 * Checks GemBoard's move detection, hint pointer and banners on a PropBoard. Play.start runs first
 * in each test so that ResourceManager holds loaded textures. board() builds a 9 by 7 grid whose
 * kinds repeat diagonally, so it has no move, then drops kind-6 gems into given cells. The first
 * test places a kind-6 gem at (4, 3) plus two more, covering every shape one swap can complete. It
 * expects isDeadlocked to turn false and showHint to place the pointer on the edge between the gem
 * and its target. The second test counts the banners that showBanner adds for each match size.
 */
package com.zaldalix.pelritec.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pelritec.game.Play;
import com.zaldalix.pelritec.entity.SwapHintSprite;
import com.zaldalix.pelritec.gem.Gem;
import com.zaldalix.pelritec.resource.ResourceManager;
import com.zaldalix.pelritec.resource.TextureHolder;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The board's own rules: which swaps count as moves, where the hint points, which banner a match earns. */
@RunWith(RobolectricTestRunner.class)
public class BoardRulesTest {

	/**
	 * Reads the private texture region of a Sprite, so each banner's art can be compared by
	 * identity.
	 */
	private static Object region(IEntity sprite) throws Exception {
		Field field = Sprite.class.getDeclaredField("mTextureRegion");
		field.setAccessible(true);
		return field.get(sprite);
	}

	/** Kinds (row + column) % 5 + 1, no move anywhere; kind 6 in the given cells. */
	private static HashMap<String, Gem> board(int... sixes) {
		HashMap<String, Gem> grid = new HashMap<>();
		for (int r = 0; r < 9; r++) {
			for (int c = 0; c < 7; c++) {
				// (r + c) % 5 + 1 shifts by one for each step along a row or column, so no kind
				// repeats among three neighbours in a line.
				grid.put(GemBoard.cellKey(r, c), new Gem((r + c) % 5 + 1, 0));
			}
		}
		for (int i = 0; i < sixes.length; i += 2) {
			grid.put(GemBoard.cellKey(sixes[i], sixes[i + 1]), new Gem(6, 0));
		}
		for (String key : grid.keySet()) {
			// placeAt gets the key's first and second characters as the row and column digits. The
			// test relies on cellKey giving two digits, with all 63 keys distinct.
			grid.get(key).placeAt(key.charAt(0) - '0', key.charAt(1) - '0');
		}
		return grid;
	}

	@Test
	public void everySwapShapeIsAMoveAndTheHintMarksItsEdge() throws Exception {
		Play.start();
		PropBoard board = new PropBoard();
		board.createHintPointer();
		SwapHintSprite pointer = board.pointer;
		Set<String> keys = new HashSet<>();
		for (int i = 0; i < 63; i++) {
			keys.add(GemBoard.cellKey(i / 7, i % 7));
		}
		assertEquals(63, keys.size());
		board.grid = board();
		assertTrue(board.isDeadlocked());
		GemBoard.showHint(board);
		assertFalse(pointer.isVisible());

		// The gem at (4, 3) moves by (dr, dc) to T; two kind-6 gems wait beyond T in line, or across
		// T on one side, the other, or both.
		for (int[] d : new int[][] {{0, -1}, {0, 1}, {-1, 0}, {1, 0}}) {
			// e = (d[1], d[0]) is the direction across the move. For d = {0, 1}, T = (4, 4), e =
			// (1, 0), and the shapes are {4,5,4,6}, {5,4,6,4}, {3,4,2,4} and {5,4,3,4}.
			int tr = 4 + d[0], tc = 3 + d[1], er = d[1], ec = d[0];
			int[][] shapes = {{4 + 2 * d[0], 3 + 2 * d[1], 4 + 3 * d[0], 3 + 3 * d[1]},
					{tr + er, tc + ec, tr + 2 * er, tc + 2 * ec}, {tr - er, tc - ec, tr - 2 * er, tc - 2 * ec},
					{tr + er, tc + ec, tr - er, tc - ec}};
			for (int[] s : shapes) {
				String shape = d[0] + "," + d[1] + " " + s[0] + s[1] + " " + s[2] + s[3];
				board.grid = board(4, 3, s[0], s[1], s[2], s[3]);
				assertFalse(shape, board.isDeadlocked());
				pointer.hide();
				GemBoard.showHint(board);
				assertTrue(shape, pointer.isVisible());
				Gem gem = (Gem) board.grid.get("43");
				// The pointer's centre lies 33 past the gem's x and y, moved a further 33 along
				// the move. For d = {0, 1} that is gem x + 66 and gem y + 33.
				assertEquals(shape, gem.getX() + 33 + 33 * d[1], pointer.getX() + pointer.getWidth() / 2, 0.01);
				assertEquals(shape, gem.getY() + 33 + 33 * d[0], pointer.getY() + pointer.getHeight() / 2, 0.01);
				// Tile 0 marks a move along a row, tile 2 a move along a column.
				assertEquals(shape, d[0] == 0 ? 0 : 2, pointer.getCurrentTileIndex());
			}
		}
		// No hint while the board is busy.
		pointer.hide();
		board.setState(GameState.CHECK_ELIMINATE);
		GemBoard.showHint(board);
		assertFalse(pointer.isVisible());
	}

	@Test
	public void aMatchOfThreeEarnsNoBannerFourFiveAndMoreTheirOwn() throws Exception {
		Play.start();
		PropBoard board = new PropBoard();
		TextureHolder t = ResourceManager.getInstance().textures;
		// A match of three adds no child to the board.
		board.showBanner(3);
		assertEquals(0, board.getChildCount());
		Object[][] art = {{4, t.rewardGood, t.rewardGood2}, {5, t.rewardExcellent, t.rewardExcellent2},
				{7, t.rewardPerfect, t.rewardPerfect2}};
		for (Object[] a : art) {
			board.showBanner((Integer) a[0]);
			IEntity banner = board.getChildByIndex(board.getChildCount() - 1);
			assertSame(a[1], region(banner.getChildByIndex(0)));
			assertSame(a[2], region(banner.getChildByIndex(1)));
		}
		// One banner each for matches of 4, 5 and 7, added as the board's last child in turn.
		assertEquals(3, board.getChildCount());
	}
}
