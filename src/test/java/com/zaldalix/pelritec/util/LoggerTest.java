/*
 * Checks under Robolectric that printing a null String on Logger.errStream puts an error-level
 * entry with the message "null" into the Android log.
 */
package com.zaldalix.pelritec.util;

import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

	@Test
	public void aNullLineOnTheErrorStreamIsLoggedAsNull() {
		Logger.errStream.println((String) null);
		assertTrue(ShadowLog.getLogsForTag("").stream().anyMatch(l -> l.type == Log.ERROR && "null".equals(l.msg)));
	}
}
