/*
 * Checks the countdown that CountdownFactory makes for level 37: it starts at 150 seconds, keeps
 * that value through a reset, and shows it as 2:30. Calling start, reset and start again still
 * removes exactly one second per second of update.
 */
package com.zaldalix.pelritec.countdown;

import static org.junit.Assert.assertEquals;

import com.pelritec.game.Play;

import java.lang.reflect.Field;

import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountdownTest {

	@Test
	public void aLevelStartsTenSecondsShorterPerTenLevelsShownAsMinutes() throws Exception {
		Play.start();
		CountdownSprite countdown = CountdownFactory.createCountdown(37);
		assertEquals(150, countdown.getRemainingTime());
		countdown.reset();
		assertEquals(150, countdown.getRemainingTime());
		// Reads the private mText of the first child, the Text that shows the time.
		Field text = Text.class.getDeclaredField("mText");
		text.setAccessible(true);
		assertEquals("2:30", text.get(countdown.getChildByIndex(0)).toString());
	}

	@Test
	public void aResetOrStartWhileItRunsStillTicksOnceASecond() {
		Play.start();
		CountdownSprite countdown = CountdownFactory.createCountdown(37);
		countdown.start();
		countdown.reset();
		countdown.start();
		for (int second = 0; second < 3; second++) {
			countdown.onUpdate(1);
		}
		// Three updates of one second take 150 to 147: each call removes just one second despite
		// the repeated start.
		assertEquals(147, countdown.getRemainingTime());
	}
}
