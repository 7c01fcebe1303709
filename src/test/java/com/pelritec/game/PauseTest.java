/*
 * Plays a timer-mode game through a launched activity controller and checks how it pauses and
 * resumes: the pause button, Back, the activity's own pause and resume, and the pause popup's
 * resume, restart, menu, sound and link buttons. The controller lets tests drive the Android
 * lifecycle directly, while Play supplies taps, key presses and clock runs. Helpers read state the
 * screen does not show, such as the countdown, the board's idle counter and ad counters kept as
 * static fields, through reflection. playAMove searches the current board for a legal swap with
 * matchesAfterSwap, so a test can score without a fixed layout.
 */
package com.pelritec.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.zaldalix.adtool.AssetStreams;
import com.zaldalix.pelritec.board.GemBoard;
import com.zaldalix.pelritec.gem.Gem;
import com.zaldalix.pelritec.gem.Selector;
import com.zaldalix.pelritec.popup.PausePopup;
import com.zaldalix.pelritec.resource.ResourceManager;
import com.zaldalix.pelritec.scene.BouncyTiledSprite;

import java.util.List;
import java.util.Map;

import org.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Pausing a game: the pause button, Back, leaving the app, and the pause popup's buttons and toggles. */
@RunWith(RobolectricTestRunner.class)
public class PauseTest {
	private ActivityController<MainActivity> controller;
	private MainActivity a;
	private GameScene game;

	private void launch() {
		controller = Play.launch();
		a = controller.get();
	}

	/** From the menu, the timer-mode button starts a game; returns once the game scene is the root's child. */
	private void openGame() {
		game = Play.openGame(a, 193, 490);
	}

	private void tapPause() {
		// The pause button's point; the one-second run covers its bounce, after which the popup is
		// up.
		Play.tap(a, 426, 30);
		Play.run(1);
	}

	private PausePopup popup() {
		// The cast expects the popup to be the scene's last child.
		return (PausePopup) game.getChildByIndex(game.getChildCount() - 1);
	}

	private int remaining() {
		return game.countdown.getRemainingTime();
	}

	/** Taps the top-left gem; true if the board now shows it selected. */
	private boolean tapGemSelects() {
		Play.tap(a, 42, 103);
		return Play.find(game.board, Selector.class).get(0).isVisible();
	}

	/** Swaps two neighbouring gems into a line of three, as a player would, and lets them clear. */
	private void playAMove() {
		Play.waitBoard(game);
		// Kinds are stored as type + 1, so a cell with no gem stays 0 and can never form a line.
		int[][] kind = new int[9][7];
		for (Gem gem : Play.find(game.board, Gem.class)) {
			kind[gem.getRow()][gem.getColumn()] = gem.getType() + 1;
		}
		for (int r = 0; r < 9; r++) {
			for (int c = 0; c < 7; c++) {
				// Only right and lower neighbours are tried, which still covers each adjacent pair
				// once; the bounds check drops pairs that would leave the 9 by 7 board.
				for (int[] to : new int[][] {{r, c + 1}, {r + 1, c}}) {
					if (to[0] < 9 && to[1] < 7 && matchesAfterSwap(kind, r, c, to[0], to[1])) {
						Play.tap(a, 42 + c * 66, 103 + r * 66);
						Play.tap(a, 42 + to[1] * 66, 103 + to[0] * 66);
						// Four seconds lets the swap, the clear and the refill run before the test
						// goes on.
						Play.run(4);
						return;
					}
				}
			}
		}
		throw new AssertionError("no move on the board");
	}

	private static boolean matchesAfterSwap(int[][] kind, int r1, int c1, int r2, int c2) {
		// Rows are cloned so the trial swap leaves the caller's grid untouched for the next pair.
		int[][] k = new int[9][];
		for (int r = 0; r < 9; r++) {
			k[r] = kind[r].clone();
		}
		k[r1][c1] = kind[r2][c2];
		k[r2][c2] = kind[r1][c1];
		for (int r = 0; r < 9; r++) {
			for (int c = 0; c < 7; c++) {
				int v = k[r][c];
				// Any run of three equal non-zero kinds across or down counts: in a row 2, 2, 3,
				// 2, swapping columns 2 and 3 gives 2, 2, 2, 3 and returns true.
				if (v != 0 && (c + 2 < 7 && k[r][c + 1] == v && k[r][c + 2] == v
						|| r + 2 < 9 && k[r + 1][c] == v && k[r + 2][c] == v)) {
					return true;
				}
			}
		}
		return false;
	}

	/** The board's idle seconds towards the hint, 0 to 10. */
	private int hintTicks() {
		return (Integer) Play.field(GemBoard.class, game.board, "elapsed");
	}

	private static int adCount(String name) {
		try {
			// Reads a static counter on the ad network class, named by string; a missing class
			// fails the test as an AssertionError rather than a checked exception.
			return (Integer) Play.field(Class.forName("com.zaldalix.adtool.AdNetwork"), null, name);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	private boolean pref(String key) {
		// A default of true means a key never saved reads as on.
		return PreferenceManager.getDefaultSharedPreferences(a).getBoolean(key, true);
	}

	private static boolean musicPlays() {
		return ResourceManager.getInstance().sounds.music.isPlaying();
	}

	@Test
	public void pauseButtonBouncesThenPausesTheGame() {
		launch();
		openGame();
		Play.settle(game);
		int pauses = adCount("pauses");
		Play.tap(a, 426, 30);
		// Right after the tap the button is scaled up but the game is not yet paused; the pause
		// follows the bounce.
		assertTrue((Float) Play.field(Entity.class, game.pauseButton, "mScaleX") > 1f);
		assertFalse(game.isPaused());
		Play.run(0.5);
		assertTrue(game.isPaused());
		assertEquals(pauses + 1, adCount("pauses"));
		assertTrue(popup().isShowing());
		assertTrue(popup().isVisible());
		int left = remaining();
		// Twelve paused seconds must not move the countdown, show the hint pointer or let a gem be
		// selected.
		Play.run(12);
		assertEquals(left, remaining());
		assertFalse(game.board.pointer.isVisible());
		assertFalse(tapGemSelects());
	}

	@Test
	public void backPausesARunningGameOnly() {
		launch();
		openGame();
		int shown = adCount("interstitials");
		int clicks = Play.clicks();
		// Back during the opening transition is consumed but does not pause; only after the board
		// settles does it pause and bump the interstitial counter.
		Play.until(() -> game.isTransitioning());
		assertTrue(Play.key(a, KeyEvent.KEYCODE_BACK));
		assertFalse(game.isPaused());
		Play.settle(game);
		assertFalse(game.isPaused());
		assertTrue(Play.key(a, KeyEvent.KEYCODE_BACK));
		Play.run(0.5);
		assertTrue(game.isPaused());
		assertTrue(popup().isShowing());
		assertEquals(shown + 1, adCount("interstitials"));
		// A second Back while paused keeps the popup up and leaves the interstitial counter
		// unchanged.
		Play.key(a, KeyEvent.KEYCODE_BACK);
		Play.run(0.5);
		assertTrue(game.isPaused());
		assertTrue(popup().isShowing());
		assertEquals(shown + 1, adCount("interstitials"));
		Play.key(a, KeyEvent.KEYCODE_VOLUME_UP);
		assertEquals(clicks + 4, Play.clicks());
	}

	@Test
	public void leavingTheAppPausesTheGameAndTheMusic() {
		launch();
		openGame();
		Play.settle(game);
		assertTrue(musicPlays());
		// The activity's own pause pauses the game and stops the music; resume restarts the music
		// but leaves the game paused behind the popup.
		controller.pause();
		assertTrue(game.isPaused());
		assertTrue(popup().isShowing());
		assertFalse(musicPlays());
		controller.resume();
		assertTrue(musicPlays());
		Play.run(1);
		assertTrue(game.isPaused());
		assertTrue(popup().isVisible());
	}

	@Test
	public void popupResumesRestartsAndGoesToTheMenu() {
		launch();
		openGame();
		Play.settle(game);
		tapPause();
		// The resume button; afterwards the countdown runs again.
		Play.tap(a, 192, 240);
		Play.run(1);
		assertFalse(game.isPaused());
		assertFalse(popup().isShowing());
		assertFalse(popup().isVisible());
		int left = remaining();
		Play.run(2);
		assertTrue(remaining() < left);
		int score = game.score;
		playAMove();
		assertTrue(game.score > score);
		List<Gem> before = Play.find(game.board, Gem.class);
		tapPause();
		// The restart button resets the countdown to its initial value and the score to 0; three
		// seconds later no gem from the old board remains.
		Play.tap(a, 192, 343);
		Play.run(0.9);
		assertFalse(game.isPaused());
		assertFalse(popup().isShowing());
		assertFalse(popup().isVisible());
		assertEquals(game.countdown.getInitialValue(), remaining());
		assertEquals(0, game.score);
		Play.run(3);
		List<Gem> after = Play.find(game.board, Gem.class);
		assertFalse(after.isEmpty());
		after.retainAll(before);
		assertTrue(after.isEmpty());

		tapPause();
		// The menu button fades the game out; once the menu shows, the board and pause button are
		// detached.
		Play.tap(a, 192, 444);
		Play.run(0.8);
		assertTrue(game.isTransitioning());
		Play.until(() -> Play.shows(a, a.menuScene));
		assertNull(game.board.getParent());
		assertNull(game.pauseButton.getParent());
	}

	@Test
	public void aDragRightAfterARestartWaitsForTheNewBoard() {
		launch();
		openGame();
		Play.settle(game);
		tapPause();
		Play.tap(a, 192, 343);
		// The old gems are still fading out: the drag onto the right neighbour must do nothing.
		Play.touch(a, MotionEvent.ACTION_DOWN, 42, 103);
		// 66 px right of the first cell's point, one cell over.
		Play.touch(a, MotionEvent.ACTION_MOVE, 108, 103);
		Play.touch(a, MotionEvent.ACTION_UP, 108, 103);
		Play.run(1);
		playAMove();
		assertTrue(game.score > 0);
	}

	@Test
	public void afterRestartsTheHintTicksOnceASecondAndAPauseStopsIt() {
		launch();
		openGame();
		Play.settle(game);
		for (int i = 0; i < 3; i++) {
			tapPause();
			Play.tap(a, 192, 343);
			// The restart comes once the popup has shrunk away; then the new board settles.
			Play.until(() -> !game.isPaused());
			Play.waitBoard(game);
		}
		int ticks = hintTicks();
		// Waiting for the counter to change starts the 4.5 s run just after a tick, so exactly
		// four ticks follow, wrapping after 10: from 8 it reads 1.
		Play.until(() -> hintTicks() != ticks);
		int from = hintTicks();
		Play.run(4.5);
		assertEquals((from + 4) % 11, hintTicks());
		tapPause();
		int paused = hintTicks();
		int left = remaining();
		Play.run(12);
		assertEquals(paused, hintTicks());
		assertEquals(left, remaining());
		assertFalse(game.board.pointer.isVisible());
	}

	@Test
	public void aPauseWhileTheBoardSlidesInHoldsTheClockUntilResume() {
		launch();
		openGame();
		Play.until(() -> !game.isTransitioning());
		// Back is pressed as the transition ends, while the board slides in; six seconds later the
		// clock is still full and the hint has not ticked.
		assertTrue(Play.key(a, KeyEvent.KEYCODE_BACK));
		Play.run(6);
		assertTrue(game.isPaused());
		assertEquals(180, remaining());
		assertEquals(0, hintTicks());
		Play.tap(a, 192, 240);
		Play.run(5);
		assertFalse(game.isPaused());
		// After resume, five seconds take five off the countdown, to within one second.
		assertEquals(175, remaining(), 1);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void popupTogglesFollowTheSavedSettings() {
		launch();
		// A tap on the menu before the game, which saves the music setting as off.
		Play.tap(a, 142, 583);
		Play.run(0.5);
		assertFalse(pref("background_sound"));
		openGame();
		Play.settle(game);
		tapPause();
		List<BouncyTiledSprite> toggles = Play.find(popup(), BouncyTiledSprite.class);
		BouncyTiledSprite music = toggles.get(0);
		BouncyTiledSprite effects = toggles.get(1);
		// The popup's toggles start from the saved settings: music off, effects on.
		assertEquals(1, music.getCurrentTileIndex());
		assertEquals(0, effects.getCurrentTileIndex());

		Play.tap(a, 139, 584);
		Play.run(0.5);
		assertTrue(pref("background_sound"));
		assertTrue(musicPlays());
		assertEquals(0, music.getCurrentTileIndex());
		Play.tap(a, 250, 584);
		Play.run(0.5);
		assertFalse(pref("effect_sound"));
		assertEquals(1, effects.getCurrentTileIndex());
		int clicks = Play.clicks();
		// With effects now off, a volume key press plays no click.
		Play.key(a, KeyEvent.KEYCODE_VOLUME_UP);
		assertEquals(clicks, Play.clicks());

		Map<String, String> links = (Map<String, String>) Play.field(AssetStreams.controller.getClass(),
				AssetStreams.controller, "otherLinks");
		// Gives the asset controller's link map an entry for this package, so the popup's third
		// button opens that address as an ACTION_VIEW intent.
		links.put(a.getPackageName(), "https://example.com/more");
		Play.tap(a, 362, 584);
		Play.run(0.5);
		Intent more = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("https://example.com/more", more.getDataString());

		Play.tap(a, 192, 444);
		Play.until(() -> Play.shows(a, a.menuScene));
		// Back on the menu, its toggles show the settings changed in the popup.
		assertEquals(0, a.menuScene.musicButton.getCurrentTileIndex());
		assertEquals(1, a.menuScene.effectButton.getCurrentTileIndex());
	}
}
