package com.pelritec.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.zaldalix.pelritec.animation.PopScaleSprite;
import com.zaldalix.pelritec.entity.card.CardView;
import com.zaldalix.pelritec.resource.GameDatabase;

import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The level select as a player uses it: its cards, swiping pages, picking a level, Back, its sparkles. */
@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest {
	private MainActivity a;

	private LevelSelectScene open() {
		if (a == null) {
			a = Play.start();
		}
		MenuTest.tap(a, MenuTest.PLAY);
		Play.until(() -> Play.shows(a, a.levelSelectScene));
		return a.levelSelectScene;
	}

	private IEntity pages() {
		return a.levelSelectScene.getChildByIndex(0);
	}

	/** The star of each page, in order: which one is lit (tile 0). */
	private int litStar() {
		int lit = -1;
		for (int i = 1; i <= 5; i++) {
			if (((TiledSprite) a.levelSelectScene.getChildByIndex(i)).getCurrentTileIndex() == 0) {
				assertEquals(-1, lit);
				lit = i;
			}
		}
		return lit;
	}

	/** Drags across the screen at y 100 from x to x + dx in the given number of moves, each after the pause. */
	private void drag(float x, float dx, int moves, double pause) {
		Play.touch(a, MotionEvent.ACTION_DOWN, x, 100);
		for (int i = 1; i <= moves; i++) {
			Play.run(pause);
			Play.touch(a, MotionEvent.ACTION_MOVE, x + dx * i / moves, 100);
		}
		Play.run(pause);
		Play.touch(a, MotionEvent.ACTION_UP, x + dx, 100);
		Play.run(0.6);
	}

	@Test
	public void showsFivePagesOfSavedLevelsAndLockedCards() {
		a = Play.start();
		assertEquals(1, GameDatabase.getInstance(a).getLevels().size()); // ships with level 1 open
		GameDatabase.getInstance(a).saveLevelResult(1, 500, 0, 2); // level 1 won with 2 stars
		open();
		assertEquals(100, pages().getChildCount());
		for (int i = 0; i < 100; i++) {
			CardView card = (CardView) pages().getChildByIndex(i);
			boolean open = i < 2;
			assertEquals(open, card instanceof LevelTileButton);
			assertEquals(30 + 480 * (i / 20) + 110 * (i % 4), card.getX(), 0);
			assertEquals(148 + 110 * (i % 20 / 4), card.getY(), 0);
			assertEquals(open ? 0 : 1, ((TiledSprite) card.getChildByIndex(0)).getCurrentTileIndex());
			assertEquals(open ? 3 : 1, card.getChildCount());
			if (open) {
				assertEquals(i + 1, card.getState().getLevel());
				assertTrue(card.getChildByIndex(1) instanceof Text);
				assertEquals(i == 0 ? 2 : 0, ((TiledSprite) card.getChildByIndex(2)).getCurrentTileIndex());
			}
		}
		assertEquals(1, litStar());
	}

	@Test
	public void swipingMovesOnePageAndLightsItsStar() {
		open();
		drag(400, -180, 3, 0.016); // fling left
		assertEquals(-480, pages().getX(), 0.01);
		assertEquals(2, litStar());
		drag(400, -300, 10, 0.1); // slow drag to -780: snaps to the nearest page
		assertEquals(-960, pages().getX(), 0.01);
		assertEquals(3, litStar());
		drag(100, 180, 3, 0.016); // fling right: one page back from there
		assertEquals(-480, pages().getX(), 0.01);
		assertEquals(2, litStar());
		drag(100, 300, 10, 0.1); // slow drag to -180: back to the first page
		assertEquals(0, pages().getX(), 0.01);
		assertEquals(1, litStar());
	}

	@Test
	public void openCardStartsItsLevelLockedCardDoesNothingBackReturns() {
		LevelSelectScene first = open();
		assertTrue(Play.key(a, KeyEvent.KEYCODE_BACK));
		Play.until(() -> Play.shows(a, a.menuScene));
		Play.run(0.1);
		assertTrue(first.isDisposed() && first.getChildCount() == 0);

		LevelSelectScene levels = open();
		Play.tap(a, 185, 193); // level 2: locked
		Play.run(1);
		assertTrue(Play.shows(a, levels));
		assertNull(a.gameScene);
		int clicks = Play.clicks();
		Play.tap(a, 75, 193); // level 1
		assertEquals(clicks + 1, Play.clicks());
		Play.untilGame(a);
		assertTrue(a.gameScene.isTransitioning()); // fading in
		assertEquals(0, a.gameScene.gameMode);
		assertEquals(1, a.gameScene.startLevel);
		Play.until(() -> !a.gameScene.isTransitioning());
		assertTrue(levels.isDisposed() && levels.getChildCount() == 0);
	}

	@Test
	public void swipeBegunNearAnOpenCardsEdgePagesWithoutStartingIt() {
		a = Play.start();
		for (int level = 1; level <= 3; level++) {
			GameDatabase.getInstance(a).saveLevelResult(level, 500, 0, 2);
		}
		LevelSelectScene levels = open();
		int clicks = Play.clicks();
		// Pressed 25 px inside level 4's card (x 360 to 450); each move leaves the card before the strip follows.
		Play.touch(a, MotionEvent.ACTION_DOWN, 385, 193);
		for (int i = 1; i <= 4; i++) {
			Play.run(0.016);
			Play.touch(a, MotionEvent.ACTION_MOVE, 385 - 30 * i, 193);
		}
		Play.touch(a, MotionEvent.ACTION_UP, 265, 193);
		Play.run(1);
		assertEquals(-480, pages().getX(), 0.01);
		assertEquals(clicks, Play.clicks());
		assertNull(a.gameScene);
		assertTrue(Play.shows(a, levels));
	}

	@Test
	public void sparklesComeAndGoWhileNoFadeRuns() {
		LevelSelectScene levels = open();
		List<PopScaleSprite> sparkles = MenuTest.watch(levels, PopScaleSprite.class, 3);
		assertTrue(sparkles.size() >= 2 && sparkles.size() <= 4); // one a second
		assertTrue(sparkles.get(0).getParent() == null && sparkles.get(0).isDisposed());
		Play.key(a, KeyEvent.KEYCODE_BACK);
		Play.run(0.05);
		assertTrue(levels.isTransitioning());
		List<PopScaleSprite> before = MenuTest.watch(levels, PopScaleSprite.class, 0);
		sparkles = MenuTest.watch(levels, PopScaleSprite.class, 0.75);
		assertEquals(before, sparkles); // none while it fades out
		assertSame(levels, a.mainScene.getChildScene());
	}
}
