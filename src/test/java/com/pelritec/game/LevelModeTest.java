/*
 * Plays level mode and timer mode end to end under Robolectric by sending taps, drags and time
 * steps through Play, then checks the board, HUD, countdown, popups, sounds and the level tables.
 * Each test starts the activity, seeds the MathUtils random so refills repeat, opens a game scene
 * and waits in settle until the board accepts moves. arrange then rewrites the gem grid to set up
 * an exact line, and swap or tapCell plays it through screen coordinates worked out from row and
 * column. Private state such as the grid, move and removal counts and sound play counts is read
 * through Play.field.
 */
package com.pelritec.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.MotionEvent;

import com.zaldalix.pelritec.board.BoardScene;
import com.zaldalix.pelritec.board.GameBoard;
import com.zaldalix.pelritec.board.GameState;
import com.zaldalix.pelritec.board.GemBoard;
import com.zaldalix.pelritec.board.Jewel;
import com.zaldalix.pelritec.board.PropBoard;
import com.zaldalix.pelritec.effect.ItemPopEffect;
import com.zaldalix.pelritec.effect.SpritePopEffect;
import com.zaldalix.pelritec.effect.TiledPopEffect;
import com.zaldalix.pelritec.gem.Gem;
import com.zaldalix.pelritec.gem.Selector;
import com.zaldalix.pelritec.hud.TimerPanel;
import com.zaldalix.pelritec.hud.LevelPanel;
import com.zaldalix.pelritec.popup.PausePopup;
import com.zaldalix.pelritec.popup.ScoreGameOverPopup;
import com.zaldalix.pelritec.popup.LevelCompletePopup;
import com.zaldalix.pelritec.resource.GameDatabase;
import com.zaldalix.pelritec.resource.ResourceManager;
import com.zaldalix.pelritec.resource.SoundHolder;
import com.zaldalix.pelritec.util.GameResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.math.MathUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Playing the level mode (mode 0) and the timer mode (mode 2) through touches on the render view. */
@RunWith(RobolectricTestRunner.class)
public class LevelModeTest {
	/**
	 * The current test's activity and game scene; openLevel and openTimer replace both, so one
	 * test can start a second game after the first.
	 */
	private MainActivity a;
	private GameScene game;

	/** Menu, play button, level select, the level-1 card: returns while the game scene fades in. */
	private void openLevel(String best) {
		a = Play.start();
		seed();
		// A non-null best overwrites bestscore in every levelinfo row before the menu is left, so
		// the opened level reads it.
		if (best != null) {
			GameDatabase.getInstance(a).getWritableDatabase().execSQL("update levelinfo set bestscore = " + best);
		}
		// The level card is tapped only once the level-select scene shows.
		Play.tap(a, 193, 313);
		Play.until(() -> Play.shows(a, a.levelSelectScene));
		game = Play.openGame(a, 75, 193);
	}

	/** Menu, the timer-mode button. */
	private void openTimer() {
		// With no best, timerinfo keeps whatever is stored.
		openTimer(null);
	}

	private void openTimer(String best) {
		a = Play.start();
		seed();
		if (best != null) {
			GameDatabase.getInstance(a).getWritableDatabase().execSQL("update timerinfo set best_score = " + best);
		}
		game = Play.openGame(a, 193, 490);
	}

	/** Plays on until the board has slid in, the countdown runs and the board waits for a move. */
	private void settle() {
		// The countdown starts at 180, so any lower value means the scene is running; waitBoard
		// then waits for the board to take a move.
		Play.until(() -> game.countdown.getRemainingTime() < 180);
		Play.waitBoard(game);
	}

	/** The same refills on every run. */
	private static void seed() {
		((Random) Play.field(MathUtils.class, null, "RANDOM")).setSeed(7);
	}

	/**
	 * Lays the gems out as (row + column) % 6 + 1, a board with no line and no move, changed by the
	 * "row column type [level]" digits given; the kept gem stays where it is.
	 */
	private void arrange(Gem keep, String cells) {
		// New gems go under the same panel the old ones leave, so they draw in the board's place.
		IEntity panel = (IEntity) Play.field(GemBoard.class, game.board, "panel");
		Map<String, Gem> grid = grid();
		// 63 cells of the 9 by 7 board, index i being row i / 7 and column i % 7; for example i =
		// 30 is row 4, column 2.
		for (int i = 0; i < 63; i++) {
			String key = GemBoard.cellKey(i / 7, i % 7);
			String list = cells + " ";
			// Searching the space-prefixed copy for a space plus the key gives the index of that
			// space, which in list is exactly where the entry starts; the trailing space lets the
			// last entry be cut at a following space too.
			int at = (" " + list).indexOf(" " + key);
			String cell = at < 0 ? null : list.substring(at, list.indexOf(' ', at));
			Gem old = grid.get(key);
			// The kept gem stays in its cell and its grid entry is not replaced.
			if (old == keep) {
				continue;
			}
			// Entry characters 2 and 3 are the type and optional level digits. The default type
			// changes by one along any row or column, so three in a line never match: row 4,
			// column 3 gives 7 % 6 + 1 = 2.
			Gem gem = new Gem(cell == null ? (i / 7 + i % 7) % 6 + 1 : cell.charAt(2) - '0',
					cell == null || cell.length() < 4 ? 0 : cell.charAt(3) - '0');
			gem.placeAt(i / 7, i % 7);
			// The old gem leaves the panel and its grid entry is overwritten, so the panel and
			// grid keep one gem per cell.
			old.detachSelf();
			panel.attachChild(gem);
			grid.put(key, gem);
		}
	}

	private Gem gem(int row, int column) {
		return grid().get(GemBoard.cellKey(row, column));
	}

	private void tapCell(int row, int column) {
		// Cells are 66 apart: row 4, column 3 gives (42 + 198, 98 + 264) = (240, 362).
		Play.tap(a, 42 + 66 * column, 98 + 66 * row);
	}

	private void swap(int row, int column, int row2, int column2) {
		// The first tap selects a gem and the second, on a neighbour, asks for the swap.
		tapCell(row, column);
		tapCell(row2, column2);
	}

	private int moveCount() {
		return (Integer) Play.field(GemBoard.class, game.board, "moveCount");
	}

	private static int plays(Sound sound) {
		return (Integer) Play.field(Sound.class, sound, "mPlayCount");
	}

	private static SoundHolder sounds() {
		return ResourceManager.getInstance().sounds;
	}

	/** The sprites under the entity that show the region. */
	static List<Sprite> shown(IEntity entity, ITextureRegion region) {
		List<Sprite> out = new ArrayList<>();
		for (Sprite sprite : Play.find(entity, Sprite.class)) {
			if (Play.field(Sprite.class, sprite, "mTextureRegion") == region && sprite.isVisible()) {
				out.add(sprite);
			}
		}
		return out;
	}

	private int[][] types() {
		// A copy of the types, so playAMove can try swaps without touching the board.
		int[][] t = new int[9][7];
		for (int i = 0; i < 63; i++) {
			t[i / 7][i % 7] = gem(i / 7, i % 7).getType();
		}
		return t;
	}

	/** True when a row or column holds three of a kind. */
	private static boolean anyLine(int[][] t) {
		for (int i = 0; i < 63; i++) {
			int r = i / 7;
			int c = i % 7;
			// Rightward checks stop at column 4 and downward at row 6, keeping c + 2 and r + 2 on
			// the board; && binds before ||, so each direction is tested as a whole.
			if (c < 5 && t[r][c + 1] == t[r][c] && t[r][c + 2] == t[r][c]
					|| r < 7 && t[r + 1][c] == t[r][c] && t[r + 2][c] == t[r][c]) {
				return true;
			}
		}
		return false;
	}

	/** Swaps the first two neighbours that make a line, as a player would. */
	private void playAMove() {
		// 126 tries are the 63 cells times two neighbours: even i pairs a cell with its right
		// neighbour, odd i with the one below. For example i = 5 gives r = 0, c = 2, r2 = 1, c2 =
		// 2.
		for (int i = 0; i < 126; i++) {
			int r = i / 14;
			int c = i / 2 % 7;
			int r2 = r + i % 2;
			int c2 = c + 1 - i % 2;
			// The types are read again on each try, so every trial starts from the board as it is.
			int[][] t = types();
			// Pairs past column 6 or row 8 are skipped.
			if (r2 < 9 && c2 < 7) {
				int k = t[r][c];
				t[r][c] = t[r2][c2];
				t[r2][c2] = k;
				if (anyLine(t)) {
					swap(r, c, r2, c2);
					return;
				}
			}
		}
		throw new AssertionError("no move");
	}

	private int removed() {
		return (Integer) Play.field(BoardScene.class, game.board, "removedCount");
	}

	private boolean special() {
		// Levels above 2 are the row, column and time gems; bombs are level 1 and colour gems
		// level 2 in the tests below.
		return grid().values().stream().anyMatch(g -> g.getLevel() > 2);
	}

	private Gem goal() {
		// Searched under the whole board rather than the grid, so a goal gem still dropping in is
		// found too.
		return Play.find(game.board, Gem.class).stream().filter(g -> g.getType() == 7).findFirst().orElse(null);
	}

	/**
	 * Clears every jewel tile with lines over it; while the goal gem drops in the board takes no
	 * move. Then a column gem clears the goal's column, so the goal reaches the bottom row.
	 */
	private void completeLevel() {
		// Afterwards the goal must sit in row 0 of its column.
		clearTiles();
		Gem goal = goal();
		assertSame(goal, gem(0, goal.getColumn()));
		int x = goal.getColumn();
		// The helper gem goes right of the goal's column, or left when the goal is in column 6.
		int d = x < 6 ? 1 : -1;
		// A type unlike the default at (8, x); for x = 2 it gives 4.
		int t = (x + 1) % 6 + 1;
		// Two gems of type t stand above (8, x) and a level-4 gem of type t waits beside it; the
		// swap makes a column of three that clears column x.
		arrange(goal, "6" + x + t + " 7" + x + t + " 8" + (x + d) + t + "4");
		// Popups are counted first, so on a replay the wait needs a new popup, not the one already
		// there.
		int popups = Play.find(game, LevelCompletePopup.class).size();
		swap(8, x + d, 8, x);
		Play.until(() -> Play.find(game, LevelCompletePopup.class).size() > popups);
		assertSame(goal, gem(8, x));
	}

	private void clearTiles() {
		// Each pass clears a line over the first remaining tile and loops until no tile is left.
		for (List<Jewel> tiles; !(tiles = Play.find(game.board, Jewel.class)).isEmpty();) {
			int r = tiles.get(0).getRow();
			// Capping the start at column 4 keeps s + 2 inside column 6.
			int s = Math.min(tiles.get(0).getColumn(), 4);
			// The third gem comes from the row above, or from row 1 when the tile is in row 0.
			int from = r == 0 ? 1 : r - 1;
			int t = (r + s + 2) % 6 + 1;
			// For a tile at row 3, column 6: s = 4, from = 2, t = 4, so type 4 goes to (3, 4), (3,
			// 6) and (2, 5), and swapping (2, 5) down fills (3, 5).
			arrange(null, "" + r + s + t + " " + r + (s + 2) + t + " " + from + (s + 1) + t);
			swap(from, s + 1, r, s + 1);
			Play.until(() -> game.board.getState() == GameState.WAITING || goal() != null);
			// A goal gem that exists but is not yet in the grid is still dropping, so the board
			// must refuse the tap at (8, 0).
			if (goal() != null && !grid().containsValue(goal())) {
				assertNotEquals(GameState.WAITING, game.board.getState());
				tapCell(8, 0);
				assertFalse(Play.find(game.board, Selector.class).get(0).isVisible());
			}
			Play.waitBoard(game);
		}
	}

	private String levelRows() {
		StringBuilder out = new StringBuilder();
		try (Cursor c = GameDatabase.getInstance(a).getReadableDatabase()
				.rawQuery("select level, lock, star, bestscore from levelinfo order by id", null)) {
			while (c.moveToNext()) {
				out.append(c.getInt(0)).append(':').append(c.getInt(1)).append(':').append(c.getInt(2)).append(':')
						.append(c.getInt(3)).append(' ');
			}
		}
		return out.toString().trim();
	}

	/** The HUD's numbers in the order their labels were attached. */
	private List<String> hud() {
		List<String> out = new ArrayList<>();
		for (Text t : Play.find(game.counterPanel, Text.class)) {
			out.add(Play.text(t));
		}
		return out;
	}

	/** Plays on until the pop effect leaves: its glow, the second sprite, has faded out by then. */
	private static void leavesOnceItsGlowFaded(IEntity effect, IEntity glow) {
		// The effect has to be detached before its glow alpha is checked, which must then be
		// within 0.05 of zero.
		Play.until(() -> effect.getParent() == null);
		assertEquals(0, (Float) Play.field(Entity.class, glow, "mAlpha"), 0.05);
	}

	@SuppressWarnings("unchecked")
	private Map<String, Gem> grid() {
		return (Map<String, Gem>) Play.field(GemBoard.class, game.board, "grid");
	}

	@Test
	public void gameSetUpBuildsBoardHudCountdownAndPause() {
		// The best is stored before the level opens, so the HUD's third number shows it.
		openLevel("1234");
		assertTrue(game.board instanceof GameBoard);
		TreeSet<String> tiles = new TreeSet<>();
		for (Jewel j : Play.find(game.board, Jewel.class)) {
			tiles.add(GemBoard.cellKey(j.getRow(), j.getColumn()) + ":" + j.getCurrentTileIndex());
		}
		TreeSet<String> layout = new TreeSet<>();
		String[] level = (String[]) GameResources.levelLayouts.get(1);
		for (int i = 0; i < 63; i++) {
			if (!level[i].equals("-1")) {
				// Layout entries are 1-based, so "3" expects a tile showing index 2.
				layout.add(GemBoard.cellKey(i / 7, i % 7) + ":" + (Integer.parseInt(level[i]) - 1));
			}
		}
		assertEquals(layout, tiles);
		assertEquals(63, grid().size());
		assertTrue(game.counterPanel instanceof LevelPanel);
		assertEquals(List.of("1", "0", "1234"), hud());
		assertEquals(180, game.countdown.getRemainingTime());
		assertSame(game, game.pauseButton.getParent());
		PausePopup pause = Play.find(game, PausePopup.class).get(0);
		assertFalse(pause.isVisible());
		// Before registerSelf the gem panel is hidden and the countdown stands.
		IEntity panel = (IEntity) Play.field(GemBoard.class, game.board, "panel");
		assertFalse(panel.isVisible());
		// 0.3 seconds pass with the countdown still at 180.
		Play.run(0.3);
		assertEquals(180, game.countdown.getRemainingTime());
		settle();
		assertTrue(panel.isVisible());
		assertEquals(0f, panel.getY(), 0.01f);
		int left = game.countdown.getRemainingTime();
		Play.run(3);
		// Three seconds must take at least two off, allowing for a partly passed second.
		assertTrue(game.countdown.getRemainingTime() <= left - 2);

		// The same test goes on in timer mode: no tiles and only two HUD numbers.
		openTimer();
		assertTrue(game.board instanceof PropBoard);
		assertTrue(game.counterPanel instanceof TimerPanel);
		assertEquals(0, Play.find(game.board, Jewel.class).size());
		assertEquals(List.of("0", "0"), hud());
		settle();
		assertTrue(game.countdown.getRemainingTime() < 180);
	}

	@Test
	public void tapSelectsAndANeighbourSwapsBackOrTapOrDragSwaps() {
		openLevel(null);
		settle();
		// Type 4 at (8, 0) and (8, 1) matches the default type 4 of (7, 2), so moving that gem
		// down makes a line.
		arrange(null, "804 814");
		Selector selector = Play.find(game.board, Selector.class).get(0);
		Gem left = gem(4, 3);
		Gem right = gem(4, 4);
		tapCell(4, 3);
		assertTrue(selector.isVisible());
		assertEquals(198f, selector.getX(), 0);
		assertEquals(269f, selector.getY(), 0);
		int misses = plays(sounds().missSound);
		// (306, 362) is the centre of (4, 4); types 2 and 3 make no line, so the pair swaps back
		// and the miss sound plays once.
		Play.touch(a, MotionEvent.ACTION_DOWN, 306, 362);
		Play.touch(a, MotionEvent.ACTION_UP, 306, 362);
		assertFalse(selector.isVisible());
		Play.run(0.05);
		// 0.05 seconds in, the two gems are moving towards each other.
		assertTrue(left.getX() > 198 && right.getX() < 264);
		Play.waitBoard(game);
		assertEquals(misses + 1, plays(sounds().missSound));
		assertSame(left, gem(4, 3));
		assertSame(right, gem(4, 4));
		assertEquals(198f, left.getX(), 0);
		assertEquals(264f, right.getX(), 0);

		// A drag from (7, 2) down onto (8, 2) swaps them into a line of three in row 8, which clears.
		Gem[] line = {gem(8, 0), gem(8, 1), gem(7, 2)};
		// (174, 560) is the centre of (7, 2), and moving to y 626 reaches row 8.
		Play.touch(a, MotionEvent.ACTION_DOWN, 174, 560);
		Play.touch(a, MotionEvent.ACTION_MOVE, 174, 626);
		assertEquals(GameState.MOVE_DOWN, game.board.getState());
		assertFalse(selector.isVisible());
		Play.waitBoard(game);
		for (Gem g : line) {
			assertFalse(grid().containsValue(g));
		}
		// The swap that makes a line plays no miss sound.
		assertEquals(misses + 1, plays(sounds().missSound));
	}

	@Test
	public void linesClearAndScoreTenTimesTheCombo() {
		openLevel(null);
		settle();
		// Row 8's line of three falls into a second line: combo 2.
		arrange(null, "804 814 715 731 835");
		int start = game.score;
		swap(7, 2, 8, 2);
		Play.until(() -> game.score != start);
		assertEquals(start + 30, game.score);
		assertEquals(String.valueOf(game.score), hud().get(1));
		ItemPopEffect pop = Play.find(game.board, ItemPopEffect.class).get(0);
		IEntity popGlow = pop.getChildByIndex(1);
		Play.until(() -> moveCount() == 2);
		// The second line adds 100 plus the combo of 2 times 30.
		assertEquals(start + 30 + 100 + 2 * 30, game.score);
		TiledPopEffect combo = Play.find(game.board, TiledPopEffect.class).get(0);
		// The combo effect's second tiled sprite shows tile 0.
		assertEquals(0, Play.find(combo, TiledSprite.class).get(1).getCurrentTileIndex());
		leavesOnceItsGlowFaded(pop, popGlow);
		leavesOnceItsGlowFaded(combo, combo.getChildByIndex(1));
		Play.waitBoard(game);
		assertEquals(String.valueOf(game.score), hud().get(1));

		// A column of three.
		arrange(null, "605 705 815");
		int before = game.score;
		swap(8, 0, 8, 1);
		Play.until(() -> game.score != before);
		assertEquals(before + 30, game.score);
		Play.waitBoard(game);

		// An L and a T of five: each gem scores, and the swapped one stays as a colour gem.
		for (String[] shape : new String[][] {{"311 421 431 511 611", "3141"}, {"331 421 441 531 631", "3343"}}) {
			arrange(null, shape[0]);
			int score = game.score;
			swap(shape[1].charAt(0) - '0', shape[1].charAt(1) - '0', shape[1].charAt(2) - '0', shape[1].charAt(3) - '0');
			Play.until(() -> game.score != score);
			assertEquals(score + 50, game.score);
			SpritePopEffect banner = Play.find(game.board, SpritePopEffect.class).get(0);
			leavesOnceItsGlowFaded(banner, banner.getChildByIndex(1));
			int colour = 0;
			for (Gem g : grid().values()) {
				colour += g.getLevel() == 2 ? 1 : 0;
			}
			assertEquals(1, colour);
			Play.waitBoard(game);
		}
	}

	@Test
	public void clearedGemsFallNewOnesDropInAndMatchesRepeat() {
		openTimer();
		settle();
		arrange(null, "804 814 715 731 835");
		List<Gem> before = new ArrayList<>(grid().values());
		Gem[][] columns = new Gem[2][8];
		for (int r = 0; r < 8; r++) {
			columns[0][r] = gem(r, 0);
			columns[1][r] = gem(r, 1);
		}
		swap(7, 2, 8, 2);
		// Gems above the top edge show that refills drop in from above.
		Play.until(() -> grid().values().stream().anyMatch(g -> g.getY() < 0));
		Play.waitBoard(game);
		assertTrue(moveCount() >= 2);
		// Column 0 lost one gem, column 1 two (one in each line).
		for (int r = 0; r < 8; r++) {
			assertSame(columns[0][r], gem(r + 1, 0));
			// Column 0 moved down one row, so the gem from row r now stands at y 5 + 66 * (r + 1).
			assertEquals(5 + 66 * (r + 1), columns[0][r].getY(), 0);
			if (r < 7) {
				assertSame(columns[1][r], gem(r + 2, 1));
			}
		}
		assertFalse(before.contains(gem(0, 0)));
		assertFalse(before.contains(gem(1, 1)));
		assertEquals(63, grid().size());
		assertFalse(anyLine(types()));
	}

	@Test
	public void hintPointsAtTheFirstSwapAfterIdleTicksAndAMoveHidesIt() {
		openTimer();
		settle();
		arrange(null, "804 814");
		// After 11.5 idle seconds the hint is showing.
		Play.run(11.5);
		Sprite pointer = game.board.pointer;
		assertTrue(pointer.isVisible());
		// The hint for (7, 2) down sits on the edge between it and (8, 2).
		assertEquals(132f, pointer.getX(), 0);
		assertEquals(467f + 66 - 33, pointer.getY(), 0);
		// The vertical hint loops tiles 2 and 3.
		assertTrue(game.board.pointer.getCurrentTileIndex() >= 2);
		swap(7, 2, 8, 2);
		assertFalse(pointer.isVisible());
		Play.waitBoard(game);
		assertFalse(pointer.isVisible());
	}

	@Test
	public void noMovesShowsTheBannerAndReplacesTheBoard() {
		openTimer();
		settle();
		// An empty list leaves the default board, which has no move, so the failed swap brings the
		// no-moves banner.
		arrange(null, "");
		List<Gem> before = new ArrayList<>(grid().values());
		int sounds = plays(sounds().noMoveSound);
		swap(4, 3, 4, 4);
		Play.until(() -> !shown(game.board, ResourceManager.getInstance().textures.noMovableJewels).isEmpty());
		assertEquals(sounds + 1, plays(sounds().noMoveSound));
		Play.waitBoard(game);
		assertTrue(shown(game.board, ResourceManager.getInstance().textures.noMovableJewels).isEmpty());
		assertEquals(63, grid().size());
		for (Gem g : before) {
			assertFalse(grid().containsValue(g));
		}
		// The replacement board has a move, the countdown runs again and taps select.
		assertFalse(game.board.isDeadlocked());
		int left = game.countdown.getRemainingTime();
		Play.run(2);
		assertTrue(game.countdown.getRemainingTime() < left);
		tapCell(0, 0);
		assertTrue(Play.find(game.board, Selector.class).get(0).isVisible());
	}

	@Test
	public void specialGemsMadeByLongLinesAndRefillsClearWhatTheyShould() {
		openTimer();
		settle();
		// The 60th refilled gem is a row, column or time gem.
		int[] seen = {-1, -1};
		// Moves go on until 60 gems are removed; inside the wait every step records the removal
		// count when a special gem first appears and when the count first reaches 60, and the two
		// must be equal.
		while (removed() < 60) {
			playAMove();
			Play.until(() -> {
				if (seen[0] < 0 && special()) {
					seen[0] = removed();
				}
				if (seen[1] < 0 && removed() >= 60) {
					seen[1] = removed();
				}
				return game.board.getState() == GameState.WAITING;
			});
		}
		assertEquals(seen[1], seen[0]);

		// A line of four leaves the swapped gem as a bomb; in a later line it blasts its 3x3.
		arrange(null, "804 814 834");
		swap(7, 2, 8, 2);
		Play.waitBoard(game);
		Gem bomb = gem(8, 2);
		assertEquals(1, bomb.getLevel());
		assertEquals(4, bomb.getType());
		// With the bomb kept at (8, 2), type 4 at (8, 3) and (7, 4) makes row 8's columns 2 to 4
		// one line when (7, 4) moves down.
		arrange(bomb, "811 834 744");
		Gem[] blasted = {gem(7, 1), gem(7, 2), gem(7, 3), gem(8, 1)};
		int booms = plays(sounds().bombSound);
		swap(7, 4, 8, 4);
		Play.waitBoard(game);
		assertEquals(booms + 1, plays(sounds().bombSound));
		for (Gem g : blasted) {
			assertFalse(grid().containsValue(g));
		}
		assertFalse(grid().containsValue(bomb));

		// A line of five leaves a colour gem; swapped with a plain gem it clears that gem's colour.
		arrange(null, "804 814 834 844");
		swap(7, 2, 8, 2);
		Play.waitBoard(game);
		Gem colour = gem(8, 2);
		assertEquals(2, colour.getLevel());
		// A type 1 gem at (7, 2) is swapped with the colour gem, so every type 1 gem is expected
		// to clear.
		arrange(colour, "721");
		List<Gem> ones = new ArrayList<>();
		for (Gem g : grid().values()) {
			if (g.getType() == 1) {
				ones.add(g);
			}
		}
		swap(8, 2, 7, 2);
		Play.waitBoard(game);
		for (Gem g : ones) {
			assertFalse(grid().containsValue(g));
		}
		assertFalse(grid().containsValue(colour));

		// In a line, a row gem clears its row, a column gem its column, a time gem adds 30 seconds.
		arrange(null, "804 814 7243");
		List<Gem> row = new ArrayList<>();
		for (int c = 0; c < 7; c++) {
			// The row gem is taken from (7, 2), where it stands before the swap carries it into
			// row 8.
			row.add(gem(c == 2 ? 7 : 8, c));
		}
		swap(7, 2, 8, 2);
		Play.waitBoard(game);
		for (Gem g : row) {
			assertFalse(grid().containsValue(g));
		}
		arrange(null, "804 814 7244");
		List<Gem> column = new ArrayList<>();
		// All nine gems of column 2, taken before the swap.
		for (int r = 0; r < 9; r++) {
			column.add(gem(r, 2));
		}
		swap(7, 2, 8, 2);
		Play.waitBoard(game);
		for (Gem g : column) {
			assertFalse(grid().containsValue(g));
		}
		arrange(null, "804 814 7245");
		int left = game.countdown.getRemainingTime();
		swap(7, 2, 8, 2);
		Play.run(1.5);
		// 1.5 seconds pass, so 30 seconds less up to 2 elapsed.
		assertTrue(game.countdown.getRemainingTime() >= left + 30 - 2);
	}

	@Test
	public void levelGoalEndsTheLevelSavesItAndTheButtonsGoOn() {
		openLevel(null);
		settle();
		int success = plays(sounds().successSound);
		completeLevel();
		assertEquals(success + 1, plays(sounds().successSound));
		int score = game.score;
		// The bonus is read just after completion: remaining seconds times 100.
		int bonus = game.countdown.getRemainingTime() * 100;
		Play.run(1.5);
		LevelCompletePopup popup = Play.find(game, LevelCompletePopup.class).get(0);
		assertEquals(1, Play.find(game, LevelCompletePopup.class).size());
		assertTrue(popup.isVisible());
		List<String> texts = new ArrayList<>();
		for (Text t : Play.find(popup, Text.class)) {
			texts.add(Play.text(t));
		}
		assertEquals(List.of("0", String.valueOf(bonus), String.valueOf(score)), texts);
		List<Sprite> stars = shown(popup, ResourceManager.getInstance().textures.starLighting);
		assertEquals(3, stars.size());
		assertEquals(298f, stars.get(2).getX(), 0.01f);
		assertEquals(410f, stars.get(2).getY(), 0.01f);
		// Level 1 is saved with 2 stars and the score, and a row for level 2 appears.
		assertEquals("1:0:2:" + score + " 2:0:0:0", levelRows());

		// The middle button plays the same level again.
		Play.tap(a, 240, 570);
		Play.until(() -> !popup.isVisible());
		// The replay shows level 1, a score of 0, and the previous score as the best.
		assertEquals(List.of("1", "0", String.valueOf(score)), hud());
		assertEquals(180, game.countdown.getRemainingTime(), 1);
		// Replaying reloads level 1's 8 tiles; the next level has 9.
		Play.until(() -> Play.find(game.board, Jewel.class).size() == 8);
		Play.waitBoard(game);
		completeLevel();
		Play.run(1.5);
		// Finishing level 1 again adds no row.
		assertEquals(2, levelRows().split(" ").length);

		// The right button opens the next level.
		Play.tap(a, 370, 655);
		Play.until(() -> Play.find(game.board, Jewel.class).size() == 9);
		Play.waitBoard(game);
		assertEquals("2", hud().get(0));
		completeLevel();
		Play.run(1.5);
		assertEquals(3, levelRows().split(" ").length);

		// The left button goes back to the menu.
		Play.tap(a, 109, 655);
		Play.until(() -> Play.shows(a, a.menuScene));
	}

	@Test
	public void aNoMovesRefillDropsTheGoalGemAgainAndItStillEndsTheLevel() {
		openLevel(null);
		settle();
		clearTiles();
		Gem first = goal();
		// Only the first goal gem is kept, so the rest of the board has no move.
		arrange(first, "");
		swap(4, 3, 4, 4);
		Play.until(() -> !shown(game.board, ResourceManager.getInstance().textures.noMovableJewels).isEmpty());
		// The refill brings a different goal gem, which must also reach the grid.
		Play.until(() -> goal() != null && goal() != first && grid().containsValue(goal()));
		Play.waitBoard(game);
		completeLevel();
	}

	@Test
	public void onATilelessBoardTheGoalGemTakesTheLastColumnWhenOnlyItsTopGemIsPlain() {
		openLevel(null);
		settle();
		// Removing every tile and emptying jewelSprites leaves the board with no tiles.
		for (Jewel tile : Play.find(game.board, Jewel.class)) {
			tile.detachSelf();
		}
		((Map<?, ?>) Play.field(BoardScene.class, game.board, "jewelSprites")).clear();
		// Row 0 holds row gems but in column 6, and a column of three clears in column 6.
		arrange(null, "0011 0121 0231 0341 0451 0561 665 675 855");
		swap(8, 5, 8, 6);
		Play.until(() -> goal() != null && grid().containsValue(goal()));
		assertEquals(6, goal().getColumn());
	}

	@Test
	public void nextLevelGivesTheCountdownTheNewLevelsTime() {
		a = Play.start();
		seed();
		// Saved results for levels 1 to 8 let the level-9 card open.
		for (int level = 1; level <= 8; level++) {
			GameDatabase.getInstance(a).saveLevelResult(level, 500, 0, 2);
		}
		Play.tap(a, 193, 313);
		Play.until(() -> Play.shows(a, a.levelSelectScene));
		game = Play.openGame(a, 75, 413); // level 9
		settle();
		assertEquals(9, game.startLevel);
		completeLevel();
		Play.run(1.5);
		Play.tap(a, 370, 655);
		Play.until(() -> hud().get(0).equals("10"));
		// Level 10 is expected to start at 170 seconds, give or take one.
		assertEquals(170, game.countdown.getRemainingTime(), 1);
	}

	@Test
	public void timeUpFadesTheGemsAndShowsScoreAndBestThenRetryOrHome() {
		// Timer mode: this game's score beats the stored best, which is saved; retry starts again.
		openTimer("5");
		settle();
		playAMove();
		Play.waitBoard(game);
		int score = game.score;
		assertTrue(score > 5);
		int failed = plays(sounds().failedSound);
		List<Gem> gems = new ArrayList<>(grid().values());
		// Time runs to 1.5 seconds before the end, then to zero, when the grid must be empty.
		Play.run(game.countdown.getRemainingTime() - 1.5);
		Play.until(() -> game.countdown.getRemainingTime() == 0);
		assertEquals(0, grid().size());
		Play.run(0.25);
		// A quarter second later the removed gems are fading.
		assertTrue((Float) Play.field(Entity.class, gems.get(0), "mAlpha") < 1);
		Play.until(() -> !Play.find(game, ScoreGameOverPopup.class).isEmpty());
		ScoreGameOverPopup over = Play.find(game, ScoreGameOverPopup.class).get(0);
		Play.run(0.5);
		assertTrue(over.isVisible());
		List<String> texts = new ArrayList<>();
		for (Text t : Play.find(over, Text.class)) {
			texts.add(Play.text(t));
		}
		// The best equals the score, since this game beat the stored best.
		assertEquals(List.of(String.valueOf(score), String.valueOf(score)), texts);
		assertEquals(score, GameDatabase.getInstance(a).getTimerBestScore());
		// Timer mode plays no failed sound.
		assertEquals(failed, plays(sounds().failedSound));
		Play.tap(a, 348, 527);
		Play.until(() -> !over.isVisible());
		Play.waitBoard(game);
		assertEquals(63, grid().size());
		// The timer panel lists the best second and the score first.
		assertEquals(String.valueOf(score), hud().get(1));
		assertEquals(String.valueOf(game.score), hud().get(0));
		int left = game.countdown.getRemainingTime();
		assertTrue(left >= 179);
		Play.run(2);
		assertTrue(game.countdown.getRemainingTime() < left);

		// Level mode: the stored best is larger and shown; nothing is saved; the game-over sound
		// plays; home goes back to the menu.
		openLevel("99999");
		settle();
		Play.run(game.countdown.getRemainingTime());
		Play.until(() -> !Play.find(game, ScoreGameOverPopup.class).isEmpty());
		ScoreGameOverPopup over0 = Play.find(game, ScoreGameOverPopup.class).get(0);
		Play.run(0.5);
		texts.clear();
		for (Text t : Play.find(over0, Text.class)) {
			texts.add(Play.text(t));
		}
		// Best comes first, as its label is attached before the score's.
		assertEquals(List.of("99999", String.valueOf(game.score)), texts);
		assertEquals(1, plays(sounds().failedSound));
		// Only level 1's row exists and it keeps 99999, so nothing was saved.
		assertEquals("1:0:0:99999", levelRows());
		Play.tap(a, 113, 527);
		Play.until(() -> Play.shows(a, a.menuScene));
	}
}
