/*
 * Line sink for LinePrintStream that sends each complete line to Logger.printLog at ERROR level
 * under a fixed tag; a null tag is rejected.
 */
package com.zaldalix.pelritec.util;

final class TagPrintStream
	extends LinePrintStream
{
	private final int level;
	private final String tag;

	public TagPrintStream(String tag){
		level = android.util.Log.ERROR;
		this.tag = tag;
		if (tag == null)
        {
			throw new NullPointerException("tag");
        }
		
	}

	@Override
	protected final void writeLine(String s)
	{
		Logger.printLog(level, tag, s);
	}
}
