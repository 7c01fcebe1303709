package com.pelritec.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zaldalix.pelritec.preference.SoundPreferences;
import com.zaldalix.pelritec.resource.GameDatabase;
import com.zaldalix.pelritec.sound.SoundManager;
import com.zaldalix.pelritec.sound.SoundSettings;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Drives the game as a player would: starts it, lets the engine tick, touches the render view. */
final class Play {

	static MainActivity start() {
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
	private static void newProcess() {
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
		for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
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
}
