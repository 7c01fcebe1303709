package com.pelritec.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.zaldalix.pelritec.board.GameState;
import com.zaldalix.pelritec.preference.SoundPreferences;
import com.zaldalix.pelritec.resource.GameDatabase;
import com.zaldalix.pelritec.resource.ResourceManager;
import com.zaldalix.pelritec.scene.FadeScene;
import com.zaldalix.pelritec.sound.SoundManager;
import com.zaldalix.pelritec.sound.SoundSettings;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Drives the game as a player would: starts it, lets the engine tick, touches the render view. */
public final class Play {

	public static MainActivity start() {
		return launch().get();
	}

	/** As start(), but keeps the controller to drive the activity's lifecycle (pause, resume). */
	static ActivityController<MainActivity> launch() {
		newProcess();
		Activity start = Robolectric.buildActivity(Start.class).setup().get();
		Intent intent = shadowOf(start).getNextStartedActivity();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		MainActivity activity = controller.get();
		until(() -> activity.menuScene != null && activity.mainScene.getChildScene() == activity.menuScene
				&& !activity.menuScene.isTransitioning());
		return controller;
	}

	/**
	 * A start is a new process: the game's singletons are made again, reading this test's files
	 * (preferences, database); otherwise they would keep the files of an earlier test.
	 */
	public static void newProcess() {
		for (Class<?> type : new Class<?>[] {GameDatabase.class, SoundManager.class, SoundSettings.class,
				SoundPreferences.class}) {
			try {
				Field field = type.getDeclaredField("instance");
				field.setAccessible(true);
				if (field.get(null) instanceof GameDatabase) {
					((GameDatabase) field.get(null)).close();
				}
				field.set(null, null);
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Plays the game forward by the given seconds of engine time. */
	static void run(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Plays on until the condition holds; background loading gets real time too. */
	static void until(BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + 60000;
		for (int i = 0; !condition.getAsBoolean() && (i < 600 || System.currentTimeMillis() < deadline); i++) {
			run(0.05);
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		if (!condition.getAsBoolean()) {
			throw new AssertionError("condition not reached");
		}
	}

	static void touch(MainActivity activity, int action, float x, float y) {
		View view = activity.findViewById(R.id.xmllayoutexample_rendersurfaceview);
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / 480f,
				y * view.getHeight() / 800f, 0);
		view.dispatchTouchEvent(event);
	}

	/** A tap at camera coordinates, then time for the button's bounce. */
	static void tap(MainActivity activity, float x, float y) {
		touch(activity, MotionEvent.ACTION_DOWN, x, y);
		touch(activity, MotionEvent.ACTION_UP, x, y);
		run(0.1);
	}

	/** True when the scene is the root's child and no fade runs on it. */
	static boolean shows(MainActivity activity, Object scene) {
		return scene != null && activity.mainScene.getChildScene() == scene && !((FadeScene) scene).isTransitioning();
	}

	/** Plays on until the game scene is the root's child (it may still fade in); returns it. */
	static GameScene untilGame(MainActivity activity) {
		until(() -> activity.gameScene != null && activity.mainScene.getChildScene() == activity.gameScene);
		return activity.gameScene;
	}

	/** Taps the menu or level button at camera coordinates; returns the game scene once it is the root's child. */
	static GameScene openGame(MainActivity activity, float x, float y) {
		tap(activity, x, y);
		return untilGame(activity);
	}

	/** Plays on past the fade-in and the board's slide, until the board waits for the player, then a second more. */
	static void settle(GameScene game) {
		until(() -> !game.isTransitioning());
		run(1.5);
		waitBoard(game);
		run(1);
	}

	/** Plays on until the board waits for a move. */
	static void waitBoard(GameScene game) {
		until(() -> game.board.getState() == GameState.WAITING);
	}

	/** Presses the key; true if the activity took it. */
	static boolean key(MainActivity activity, int code) {
		return activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
	}

	/** Every entity of that type in the tree under the entity, the entity included. */
	static <T> List<T> find(IEntity entity, Class<T> type) {
		List<T> found = new ArrayList<>();
		if (type.isInstance(entity)) {
			found.add(type.cast(entity));
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			found.addAll(find(entity.getChildByIndex(i), type));
		}
		return found;
	}

	/** What a stand-in, sound or game object keeps in a private field (owner null for a static one). */
	static Object field(Class<?> type, Object owner, String name) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The string a Text shows. */
	static String text(Object text) {
		return field(Text.class, text, "mText").toString();
	}

	/** How often the button click has played. */
	static int clicks() {
		return (Integer) field(Sound.class, ResourceManager.getInstance().sounds.buttonSound, "mPlayCount");
	}
}
