/*
 * After Play.start(), checks that each ResourceFactory loader gives null for an absent file
 * instead of throwing, and that SoundManager.playSound(null) returns without an exception.
 */
package com.zaldalix.pelritec.util;

import static org.junit.Assert.assertNull;

import com.pelritec.game.Play;
import com.zaldalix.pelritec.sound.SoundManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourceFactoryTest {

	@Test
	public void aMissingFileLoadsAsNullAndANullSoundPlaysAsNothing() throws Exception {
		Play.start();
		assertNull(ResourceFactory.loadTexture("missing.png"));
		assertNull(ResourceFactory.loadTiledTexture("missing.png", 2, 1));
		assertNull(ResourceFactory.loadSound("missing.ogg"));
		assertNull(ResourceFactory.loadMusic("missing.ogg"));
		// This call has no assertion, so it passes only by returning normally.
		SoundManager.getInstance().playSound(null);
	}
}
