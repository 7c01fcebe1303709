/*
 * Sends text to Android's log one line at a time. When the class loads, it replaces System.err
 * with a TagPrintStream, so stack traces and other stderr output reach the log at ERROR level
 * under an empty tag. printLog splits a message at \r\n, \r or \n and logs each piece; debug and
 * error only fix the level.
 */
package com.zaldalix.pelritec.util;

import android.text.TextUtils;
import android.util.Log;

import java.io.PrintStream;
import java.util.regex.Pattern;

public final class Logger
{
	public static final PrintStream errStream;
	/**
	 * Initialized before the static block replaces System.err, so this keeps the stream that was
	 * in place before.
	 */
	public static final PrintStream originalErr = System.err;
	private static final Pattern newlinePattern;
	private static final Object lock = new Object();
	private static String currentTag;
	private static int minLevel = -1;

	static
	{
		newlinePattern = Pattern.compile("\r\n|\r|\n");
		errStream = new TagPrintStream("");
		// Route System.err output into the log
		if (System.err != errStream)
		{
			System.setErr(errStream);
		}
	}

	public static int printLog(int level, String tag, String message)
	{
		// An empty or null message logs nothing and returns 0.
		if((level < minLevel) || TextUtils.isEmpty(message)){
			return 0;
		}
		int result = 0;
		// Pattern.split drops trailing empty pieces, so "a\r\n" logs only "a".
		String[] lines = newlinePattern.split(message);
		String tagResult = tag;
		String formatTag = null;

		// When currentTag is set and differs from tag, lines go under currentTag, each prefixed
		// with "[tag]" when tag is not empty.
		if (!(TextUtils.isEmpty(Logger.currentTag)) && !(Logger.currentTag.equals(tag)))
		{
			tagResult = Logger.currentTag;
			if (!(TextUtils.isEmpty(tag) && !(TextUtils.isEmpty(Logger.currentTag))))
			{
				formatTag = "[%s]%s";
			}
		}
		if (TextUtils.isEmpty(formatTag))
		{
			for (String str : lines)
			{
				result += Log.println(level, tagResult, str);
			}
		}
		else
		{
			for (String str : lines)
			{
				result += Log.println(level, tagResult,String.format(formatTag, tag, str));
			}
		}
		// The sum of the Log.println return values over all lines.
		return result;

	}

	public static int debug(String tag, String message)
	{
		return printLog(Log.DEBUG, tag, message);
	}

	public static int error(String tag, String message)
	{
		return printLog(Log.ERROR, tag, message);
	}
}
