/*
 * Drives the main menu through a started activity the way a player would, by tapping fixed screen
 * points and pressing keys, and checks what each button, toggle and timer leaves behind. The
 * helpers tap and watch are shared with the level select tests: tap aims at one of the points
 * below, and watch advances the game clock in 0.05 s steps while sampling the scene's direct
 * children. Tests that need a second start call Play.start again, so settings saved by the first
 * activity can be read back by the second.
 */
package com.pelritec.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import com.zaldalix.pelritec.animation.FadeScaleSprite;
import com.zaldalix.pelritec.animation.PopScaleSprite;
import com.zaldalix.pelritec.resource.ResourceManager;
import com.zaldalix.pelritec.scene.FadeCallback;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.andengine.audio.music.Music;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The menu as a player uses it: its buttons, the sound toggles, its decorations and Back. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/**
	 * Screen points as x, y pairs; in the tests below PLAY and LEVEL lead to the level select
	 * scene, MINERAL to game mode 1 and TIMER to mode 2.
	 */
	static final float[] PLAY = {240, 323}, LEVEL = {240, 411}, TIMER = {240, 500}, MINERAL = {363, 603},
			MUSIC = {142, 603}, EFFECTS = {253, 603};

	static void tap(MainActivity a, float[] at) {
		Play.tap(a, at[0], at[1]);
	}

	/** Plays on for the given seconds, collecting every child of that type the scene shows meanwhile. */
	static <T> List<T> watch(Entity scene, Class<T> type, double seconds) {
		// A LinkedHashSet keeps each child once, in the order first seen, so index 0 is the
		// earliest sprite and list equality compares sightings in order.
		Set<T> seen = new LinkedHashSet<>();
		for (int step = 0; ; step++) {
			for (int i = 0; i < scene.getChildCount(); i++) {
				IEntity child = scene.getChildByIndex(i);
				if (type.isInstance(child)) {
					seen.add(type.cast(child));
				}
			}
			// Samples before each step and stops after seconds * 20 steps: 3 seconds gives 61
			// samples across 60 runs of 0.05 s, and 0 seconds gives one snapshot without advancing
			// the game.
			if (step >= seconds * 20) {
				break;
			}
			Play.run(0.05);
		}
		return new ArrayList<>(seen);
	}

	@Test
	public void modeButtonsClickBounceAndSwitch() {
		MainActivity a = Play.start();
		int clicks = Play.clicks();
		tap(a, PLAY);
		assertEquals(clicks + 2, Play.clicks()); // the menu's click, then the button's own
		assertTrue((Float) Play.field(Entity.class, a.menuScene.playButton, "mScaleX") > 1f);
		tap(a, TIMER); // while the play button bounces: ignored
		Play.run(0.4);
		assertTrue(a.menuScene.isTransitioning());
		tap(a, LEVEL); // while the menu fades out: ignored
		Play.until(() -> Play.shows(a, a.levelSelectScene));
		assertEquals(0, a.menuScene.selectedIndex);
		assertNull(a.gameScene);

		Play.key(a, KeyEvent.KEYCODE_BACK);
		Play.until(() -> Play.shows(a, a.menuScene));
		// Kept so the wait below only passes on a new level select scene, not the one just left.
		LevelSelectScene first = a.levelSelectScene;
		tap(a, LEVEL);
		Play.until(() -> Play.shows(a, a.levelSelectScene) && a.levelSelectScene != first);

		Play.key(a, KeyEvent.KEYCODE_BACK);
		Play.until(() -> Play.shows(a, a.menuScene));
		tap(a, MINERAL);
		Play.until(() -> a.gameScene != null && Play.shows(a, a.gameScene));
		assertEquals(1, a.gameScene.gameMode);

		MainActivity b = Play.start();
		tap(b, TIMER);
		Play.until(() -> b.gameScene != null && Play.shows(b, b.gameScene));
		assertEquals(2, b.gameScene.gameMode);
	}

	@Test
	public void soundTogglesFlipSaveAndAreReadOnTheNextStart() {
		MainActivity a = Play.start();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(a);
		// Re-read after the second start below, so each check looks at the music instance the
		// resource manager holds at that point.
		Music music = ResourceManager.getInstance().sounds.music;
		assertTrue(music.isPlaying());
		tap(a, MUSIC);
		Play.run(0.4);
		assertFalse(music.isPlaying());
		// With a default of true, only a saved false passes, so the tap must have written the
		// setting.
		assertFalse(prefs.getBoolean("background_sound", true));
		assertEquals(1, a.menuScene.musicButton.getCurrentTileIndex());
		tap(a, EFFECTS);
		Play.run(0.4);
		assertFalse(prefs.getBoolean("effect_sound", true));
		assertEquals(1, a.menuScene.effectButton.getCurrentTileIndex());
		int clicks = Play.clicks();
		tap(a, PLAY);
		assertEquals(clicks, Play.clicks()); // effects are muted

		// The second start must pick up both saved settings: both tiles show off and music stays
		// silent until toggled back on.
		MainActivity b = Play.start();
		assertEquals(1, b.menuScene.musicButton.getCurrentTileIndex());
		assertEquals(1, b.menuScene.effectButton.getCurrentTileIndex());
		music = ResourceManager.getInstance().sounds.music;
		assertFalse(music.isPlaying());
		tap(b, MUSIC);
		Play.run(0.4);
		assertTrue(music.isPlaying());
		assertEquals(0, b.menuScene.musicButton.getCurrentTileIndex());
		tap(b, EFFECTS);
		Play.run(0.4);
		assertTrue(prefs.getBoolean("background_sound", false) && prefs.getBoolean("effect_sound", false));
		assertEquals(0, b.menuScene.effectButton.getCurrentTileIndex());
		clicks = Play.clicks();
		tap(b, PLAY);
		assertEquals(clicks + 2, Play.clicks());
	}

	@Test
	public void timerPlacesAndRemovesDecorationsAndStopsOnFadeOut() {
		MainActivity a = Play.start();
		MenuScene menu = a.menuScene;
		List<FadeScaleSprite> towers = watch(menu, FadeScaleSprite.class, 3);
		assertTrue(towers.size() >= 2 && towers.size() <= 4); // one a second
		List<PopScaleSprite> enemies = watch(menu, PopScaleSprite.class, 3);
		assertTrue(enemies.size() >= 2);
		// The earliest sprite of each kind is already detached and disposed within the three
		// seconds, so decorations are removed as well as placed.
		assertTrue(towers.get(0).getParent() == null && towers.get(0).isDisposed());
		assertTrue(enemies.get(0).getParent() == null && enemies.get(0).isDisposed());

		tap(a, PLAY);
		Play.run(0.4);
		assertTrue(menu.isTransitioning());
		List<FadeScaleSprite> old = watch(menu, FadeScaleSprite.class, 0);
		assertEquals(old, watch(menu, FadeScaleSprite.class, 1)); // none placed while it fades out
		Play.until(() -> Play.shows(a, a.levelSelectScene));
		Play.key(a, KeyEvent.KEYCODE_BACK);
		Play.until(() -> Play.shows(a, menu));
		// Back on the menu a fresh timer runs; the old one was stopped, so still one a second.
		towers = watch(menu, FadeScaleSprite.class, 3);
		// Towers seen before the fade out are dropped, leaving only those placed by the timer
		// running now.
		towers.removeAll(old);
		assertTrue(towers.size() >= 2 && towers.size() <= 4);
	}

	@Test
	public void aFadeInStartedAsAFadeOutEndsLeavesNoOverlay() {
		MainActivity a = Play.start();
		MenuScene menu = a.menuScene;
		// The fade in starts from the fade out's finish callback; once both are done, no Rectangle
		// child may remain on the menu.
		menu.fadeOut(new FadeCallback() {
			@Override
			public void onStarted() {
			}

			@Override
			public void onFinished() {
				menu.fadeIn(null);
			}
		});
		Play.run(2);
		assertFalse(menu.isTransitioning());
		assertEquals(0, watch(menu, Rectangle.class, 0).size());
	}

	@Test
	public void backOnTheMenuQuits() {
		MainActivity a = Play.start();
		assertFalse(a.isFinishing());
		// Back on the menu is consumed (the key call returns true) and finishes the activity.
		assertTrue(Play.key(a, KeyEvent.KEYCODE_BACK));
		assertTrue(a.isFinishing());
	}
}
