package com.zaldalix.pelritec.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class TimeFormatter {

	public static String formatTime(int seconds) {
		SimpleDateFormat format = new SimpleDateFormat("m:ss");
		// Format a duration, not a wall-clock time, so no zone offset applies
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		// Example: 125 gives "2:05". m is the minute within the hour, so 3600 formats as "0:00".
		Date date = new Date(seconds * 1000);
		return format.format(date);
	}

}
