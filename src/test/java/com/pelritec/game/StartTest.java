/*
 * Launches the game the way Play.start does and checks that the menu scene is the root's child
 * while the music is already playing.
 */
package com.pelritec.game;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zaldalix.pelritec.resource.ResourceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startLoadsAndShowsTheMenuWithMusic() {
		// Play.start returns only once the menu is the root's child and its fade has ended, so
		// these checks see a settled menu.
		MainActivity activity = Play.start();
		assertSame(activity.menuScene, activity.mainScene.getChildScene());
		assertTrue(ResourceManager.getInstance().sounds.music.isPlaying());
	}
}
