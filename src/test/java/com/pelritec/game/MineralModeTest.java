package com.pelritec.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zaldalix.pelritec.board.BoardScene;
import com.zaldalix.pelritec.board.MineralBoard;
import com.zaldalix.pelritec.board.GemBoard;
import com.zaldalix.pelritec.board.Tile;
import com.zaldalix.pelritec.effect.FlyingSprite;
import com.zaldalix.pelritec.gem.Gem;
import com.zaldalix.pelritec.hud.BonusPanel;
import com.zaldalix.pelritec.popup.GameOverPopup;
import com.zaldalix.pelritec.popup.BonusGameOverPopup;
import com.zaldalix.pelritec.resource.GameDatabase;
import com.zaldalix.pelritec.resource.ResourceManager;
import com.zaldalix.pelritec.resource.TextureHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.EntityBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.util.math.MathUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mineral mode (mode 1) as a player plays it: its board over land tiles, bonuses, game over and retry. */
@RunWith(RobolectricTestRunner.class)
public class MineralModeTest {
	private MainActivity a;
	private GameScene game;
	private int top, col, side;

	/** With these bests stored, the menu's mineral button starts mode 1; returns once the game scene shows. */
	private void open(int bestScore, int bestDepth) {
		a = Play.start();
		GameDatabase.getInstance(a).setMineralBestScore(bestScore);
		GameDatabase.getInstance(a).setMineralBestDeep(bestDepth);
		game = Play.openGame(a, 363, 603);
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> grid() {
		return (Map<String, Object>) Play.field(GemBoard.class, game.board, "grid");
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> tiles() {
		return (Map<String, Object>) Play.field(BoardScene.class, game.board, "jewelSprites");
	}

	private static Object region(IEntity sprite) {
		return Play.field(Sprite.class, sprite, "mTextureRegion");
	}

	private static TextureHolder textures() {
		return ResourceManager.getInstance().textures;
	}

	/** What the HUD shows: depth, score, best score. */
	private List<String> labels() {
		List<String> labels = new ArrayList<>();
		for (IEntity e : all(game.counterPanel)) {
			if (e instanceof Text) {
				labels.add(Play.text(e));
			}
		}
		return labels;
	}

	private int depth() {
		return ((BonusPanel) game.counterPanel).getDepth();
	}

	/** Puts a gem of that kind and level in the cell, in place of the board's own. */
	private void put(int row, int col, int type, int level) {
		Gem old = (Gem) grid().get(GemBoard.cellKey(row, col));
		Gem gem = new Gem(type, level);
		gem.placeAt(row, col);
		old.getParent().attachChild(gem);
		old.detachSelf();
		grid().put(GemBoard.cellKey(row, col), gem);
	}

	/**
	 * Lays gems of kinds 1-5 with no line, then kind 6 at (top, col), (top + 1, col), (top + 2, side):
	 * one swap lines them up. The refill draws random kinds: a seed whose first three kinds differ
	 * keeps them from lining up into a further clear.
	 */
	private void layLine() {
		for (int r = 0; r < 9; r++) {
			for (int c = 0; c < 7; c++) {
				put(r, c, 1 + (r + 2 * c) % 5, 0);
			}
		}
		put(top, col, 6, 0);
		put(top + 1, col, 6, 0);
		put(top + 2, side, 6, 0);
		((Random) Play.field(MathUtils.class, null, "RANDOM")).setSeed(1);
	}

	/** Lays that line over a tile with a prop (first layer). */
	private Tile lineOverProp() {
		for (Object tile : tiles().values()) {
			if (((Tile) tile).getType() == 1 && ((Tile) tile).getPropType() != -1) {
				col = ((Tile) tile).getColumn();
				top = Math.min(((Tile) tile).getRow(), 6);
				side = col < 6 ? col + 1 : col - 1;
				layLine();
				return (Tile) tile;
			}
		}
		throw new AssertionError("no prop in the land");
	}

	/** Swaps the line's third gem in by two taps, as a player does; returns what the board showed meanwhile. */
	private Set<IEntity> swap() {
		Play.tap(a, 42 + side * 66, 98 + (top + 2) * 66);
		Play.tap(a, 42 + col * 66, 98 + (top + 2) * 66);
		Set<IEntity> seen = new LinkedHashSet<>();
		for (int step = 0; step < 60; step++) {
			seen.addAll(all(game.board));
			Play.run(0.05);
		}
		Play.waitBoard(game);
		return seen;
	}

	private static List<IEntity> all(IEntity entity) {
		List<IEntity> found = new ArrayList<>();
		for (int i = 0; i < entity.getChildCount(); i++) {
			found.add(entity.getChildByIndex(i));
			found.addAll(all(entity.getChildByIndex(i)));
		}
		return found;
	}

	private static int indexIn(IEntity parent, IEntity child) {
		int i = parent.getChildCount() - 1;
		while (i >= 0 && parent.getChildByIndex(i) != child) {
			i--;
		}
		return i;
	}

	@Test
	public void mineralModeSetsUpItsBackgroundBoardOverLandHudAndCountdown() {
		open(4321, 0);
		GemBoard board = game.board;
		assertTrue(board instanceof MineralBoard);
		Sprite background = (Sprite) Play.field(EntityBackground.class, Play.field(Scene.class, game, "mBackground"),
				"mEntity");
		assertSame(textures().mineralSceneBg, region(background));
		assertEquals(480, background.getWidth(), 0);
		assertEquals(800, background.getHeight(), 0);
		assertEquals(63, tiles().size());
		for (int r = 0; r < 9; r++) {
			for (int c = 0; c < 7; c++) {
				Tile tile = (Tile) tiles().get(GemBoard.cellKey(r, c));
				assertSame(board, tile.getParent().getParent());
				assertSame(textures().mineralLand, region(tile));
				assertEquals(c * 66, tile.getX(), 0);
				assertEquals(5 + r * 66, tile.getY(), 0);
				assertTrue(tile.getType() == 1 || tile.getType() == 2);
				assertEquals(tile.getType(), tile.getCurrentTileIndex());
				// a prop lies only in the first layer, shown inside the tile
				assertEquals(tile.getPropType() == -1 ? 0 : 1, tile.getChildCount());
				if (tile.getPropType() != -1) {
					assertSame(textures().mineralJewel, region(tile.getChildByIndex(0)));
				}
			}
		}
		// the gems lie above the land
		IEntity land = ((Tile) tiles().get("00")).getParent(), gems = ((Gem) grid().get("00")).getParent();
		assertTrue(indexIn(board, gems) > indexIn(board, land));
		// the overlay lies above the board
		IEntity overlay = game.getChildByIndex(indexIn(game, board) + 1);
		assertSame(textures().mineralSceneBg2, region(overlay));
		// the HUD: depth 0, score 0, the best mineral score from the database
		assertEquals(List.of("0", "0", "4321"), labels());
		assertEquals(180, game.countdown.getRemainingTime());
		Play.settle(game);
		// the countdown runs; gems cleared on the starting board released tiles worth 20 s each
		int released = 63 - tiles().size();
		assertEquals(20 * released, depth());
		int left = game.countdown.getRemainingTime();
		assertTrue(left <= 180 + 20 * released && left > 150 + 20 * released);
		Play.run(3);
		assertEquals(left - 3, game.countdown.getRemainingTime());
	}

	@Test
	public void clearedGemsWearTheLandAndFreedTilesPayDepthPropsAndTime() {
		open(0, 0);
		Play.settle(game);
		Tile prop = lineOverProp();
		// and a time gem in the line, off the prop's cell
		int timeRow = prop.getRow() == top ? top + 1 : top;
		put(timeRow, col, 6, 5);
		Map<Tile, Integer> worn = new LinkedHashMap<>();
		for (int r = top; r < top + 3; r++) {
			Tile tile = (Tile) tiles().get(GemBoard.cellKey(r, col));
			if (r != timeRow) {
				worn.put(tile, tile.getType());
			}
		}
		// the countdown is held so that only the bonuses move it
		game.countdown.stop();
		int time = game.countdown.getRemainingTime(), depth = depth(), score = game.score;
		Set<IEntity> seen = swap();
		int freed = 0, bonus = 0;
		for (Tile tile : worn.keySet()) {
			Object crumble = worn.get(tile) == 1 ? textures().landElimination : textures().land2Elimination;
			assertTrue(seen.stream().anyMatch(e -> e.getClass() == AnimatedSprite.class && region(e) == crumble
					&& e.getX() == tile.getX() && e.getY() == tile.getY()));
			if (worn.get(tile) == 1) {
				// worn out: it leaves the land
				freed++;
				bonus += tile.getBonus();
				assertFalse(tiles().containsValue(tile));
				assertNull(tile.getParent());
				assertFalse(tile.isVisible());
			} else {
				assertSame(tile, tiles().get(GemBoard.cellKey(tile.getRow(), tile.getColumn())));
				assertEquals(1, tile.getType());
				assertEquals(1, tile.getCurrentTileIndex());
			}
		}
		// the prop rose one cell from the freed tile, then left; a time bonus showed per freed tile
		assertTrue(seen.stream().anyMatch(e -> e.getClass() == TiledSprite.class && region(e) == textures().mineralJewel
				&& ((TiledSprite) e).getCurrentTileIndex() == prop.getPropType() && e.getParent() == null
				&& Math.abs(prop.getY() + (66 - ((Sprite) e).getHeight()) / 2 - 66 - e.getY()) < 0.01));
		assertEquals(freed, seen.stream().filter(e -> e.getClass() == Sprite.class
				&& region(e) == textures().addTimeBonus && e.getParent() == null).count());
		assertEquals(1, seen.stream().filter(e -> e instanceof FlyingSprite && e.getParent() == null).count());
		// 20 m of depth and 20 s per freed tile, 30 s for the time gem, the props' bonus and 10 per plain gem
		assertEquals(depth + 20 * freed, depth());
		assertEquals(time + 20 * freed + 30, game.countdown.getRemainingTime());
		assertEquals(score + 20 + bonus, game.score);
		assertEquals(String.valueOf(depth + 20 * freed), labels().get(0));
	}

	@Test
	public void aSwapMadeLineClearsAndTheBoardRefills() {
		open(0, 0);
		Play.settle(game);
		top = 0;
		col = 3;
		side = 4;
		layLine();
		List<Object> line = List.of(grid().get("03"), grid().get("13"), grid().get("24"));
		Object moved = grid().get("23");
		// the score gains 10 per gem, and the bonus of the props under them
		int score = game.score + 30;
		for (int r = 0; r < 3; r++) {
			Tile tile = (Tile) tiles().get(GemBoard.cellKey(r, 3));
			score += tile != null && tile.getType() == 1 ? tile.getBonus() : 0;
		}
		swap();
		assertSame(moved, grid().get("24"));
		assertEquals(63, grid().size());
		for (Map.Entry<String, Object> cell : grid().entrySet()) {
			Gem gem = (Gem) cell.getValue();
			assertFalse(line.contains(gem));
			assertEquals(cell.getKey(), GemBoard.cellKey(gem.getRow(), gem.getColumn()));
			assertSame(((Gem) moved).getParent(), gem.getParent());
		}
		for (Object gem : line) {
			assertNull(((Gem) gem).getParent());
		}
		assertEquals(score, game.score);
		assertEquals(String.valueOf(score), labels().get(1));
	}

	@Test
	public void timeUpShowsTheMineralResultSavesBeatenBestsAndRetryRebuildsTheLand() {
		open(5, 10);
		Play.settle(game);
		lineOverProp();
		swap();
		int score = game.score, depth = depth();
		assertTrue(depth > 10 && score > 5);
		Play.run(game.countdown.getRemainingTime() + 2);
		assertTrue(game.isPaused());
		assertTrue(grid().isEmpty());
		assertTrue(tiles().isEmpty());
		BonusGameOverPopup popup = (BonusGameOverPopup) game.getChildByIndex(game.getChildCount() - 1);
		assertTrue(popup.isVisible() && popup.isShowing());
		// score, best score, depth and best depth; both bests beaten and saved
		assertEquals(String.valueOf(score), Play.text(Play.field(GameOverPopup.class, popup, "scoreText")));
		assertEquals(String.valueOf(score), Play.text(Play.field(GameOverPopup.class, popup, "bestScoreText")));
		assertEquals(String.valueOf(depth), Play.text(Play.field(BonusGameOverPopup.class, popup, "depthText")));
		assertEquals(String.valueOf(depth), Play.text(Play.field(BonusGameOverPopup.class, popup, "bestDepthText")));
		assertEquals(depth, GameDatabase.getInstance(a).getMineralBestDeep());
		assertEquals(score, GameDatabase.getInstance(a).getMineralBestScore());
		// retry: a new board over new land, from depth 0 and a full countdown
		Play.tap(a, 121, 596);
		Play.run(1);
		assertFalse(popup.isVisible());
		assertFalse(game.isPaused());
		Play.settle(game);
		assertEquals(63, grid().size());
		for (Object tile : tiles().values()) {
			assertSame(game.board, ((Tile) tile).getParent().getParent());
		}
		assertEquals(20 * (63 - tiles().size()), depth());
		assertEquals(score, game.counterPanel.getTopValue());
		int left = game.countdown.getRemainingTime();
		assertTrue(left > 170 && left <= 180 + 20 * (63 - tiles().size()));
		Play.run(2);
		assertEquals(left - 2, game.countdown.getRemainingTime());
	}
}
