/*
 * Turns the character-level PrintStream API into whole lines. Every print, append and format call
 * adds text to a StringBuilder; complete lines are cut off at '\n' and handed to the subclass's
 * writeLine. A trailing partial line stays buffered until a later newline, flush or println. Each
 * buffer step is synchronized on the stream, so the steps of concurrent callers do not overlap.
 * Byte writes are ignored, and close, setError and checkError do nothing.
 */
package com.zaldalix.pelritec.util;

import java.io.PrintStream;
import java.util.Formatter;
import java.util.Locale;

abstract class LinePrintStream
	extends PrintStream {
	/**
	 * Writes formatted output straight into buffer, so format results are split into lines just
	 * like printed text.
	 */
	private final Formatter formatter;
	private final StringBuilder buffer;

	protected LinePrintStream() {
		// The backing stream is never written to, because every output path is overridden to stay
		// in the buffer.
		super(new NullOutputStream());
		this.buffer = new StringBuilder();
		this.formatter = new Formatter(this.buffer, null);
	}

	/** Writes every complete buffered line; with flush set, also the unterminated rest. */
	private void flushLines(boolean flush)
	{
		int length = buffer.length();
		int i = 0;
		do
		{
			if (i >= length)
				break;
			// Each pass emits one line without its '\n'. For example, "ab\ncd" writes "ab" and
			// leaves i at the start of "cd"; two newlines in a row produce an empty line.
			int j = buffer.indexOf("\n", i);
			if (j == -1)
				break;
			writeLine(buffer.substring(i, j));
			i = j + 1;
		}
		while (true);
		if (flush)
		{
			if (i < length)
			{
				writeLine(buffer.substring(i));
			}
			buffer.setLength(0);
		}
		else
		{
			buffer.delete(0, i);
		}
	}

	/**
	 * Receives each line without its '\n'; a '\r' before it is kept and left to the subclass.
	 */
	protected abstract void writeLine(String s);

	@Override
	public PrintStream append(char character){
		synchronized (this)
		{
			// Routed through print(char) so that a '\n' appended on its own still flushes the
			// line.
			this.print(character);
		}
		return this;
	}

	@Override
	public PrintStream append(CharSequence sequence){
		synchronized (this)
		{
			buffer.append(sequence);
			this.flushLines(false);
		}
		return this;
	}

	@Override
	public PrintStream append(CharSequence sequence, int start, int end){
		synchronized (this)
		{
			buffer.append(sequence, start, end);
			this.flushLines(false);
		}
		return this;
	}

	@Override
	public boolean checkError(){
		// Always reports no error; setError below records nothing.
		return false;
	}

	@Override
	public void close()
	{
	}

	@Override
	protected void setError()
	{
	}

	@Override
	public void flush(){
		synchronized (this)
		{
			// Unlike the line-splitting calls, flush also emits a partial last line and then
			// empties the buffer.
			this.flushLines(true);
		}
	}

	@Override
	public PrintStream format(String format, Object[] args){
		return this.format(Locale.getDefault(), format, args);
	}

	@Override
	public PrintStream format(Locale locale, String format, Object[] args){
		synchronized (this)
		{
			if (format == null)
            {
				throw new NullPointerException("format");
            }
			formatter.format(locale, format, args);
			this.flushLines(false);
		}
		return this;
	}

	@Override
	public void print(char character){
		synchronized (this)
		{
			buffer.append(character);
			// Only a newline can complete a line, so any other character just stays buffered.
			if (character == '\n')
            {
				this.flushLines(false);
            }
		}
	}

	@Override
	public void print(double d){
		synchronized (this)
		{
			// Numbers and booleans cannot contain '\n', so these print overloads only buffer and
			// wait for a later newline or flush.
			buffer.append(d);
		}
	}

	@Override
	public void print(float f){
		synchronized (this)
		{
			buffer.append(f);
		}
	}

	@Override
	public void print(int i){
		synchronized (this)
		{
			buffer.append(i);
		}
	}

	@Override
	public void print(long l){
		synchronized (this)
		{
			buffer.append(l);
		}
	}

	@Override
	public void print(Object object){
		synchronized (this)
		{
			buffer.append(object);
			this.flushLines(false);
		}
	}

	@Override
	public void print(String string){
		synchronized (this)
		{
			buffer.append(string);
			this.flushLines(false);
		}
	}

	@Override
	public void print(boolean value){
		synchronized (this)
		{
			buffer.append(value);
		}
	}

	@Override
	public void print(char[] chars){
		synchronized (this)
		{
			buffer.append(chars);
			this.flushLines(false);
		}
	}

	@Override
	public PrintStream printf(String format, Object[] args){
		return this.format(format, args);
	}

	@Override
	public PrintStream printf(Locale locale, String format, Object[] args){
		return this.format(locale, format, args);
	}

	@Override
	public void println(){
		synchronized (this)
		{
			// With an empty buffer nothing is written, so a bare println() never produces a blank
			// line.
			this.flushLines(true);
		}
	}

	@Override
	public void println(char character){
		synchronized (this)
		{
			buffer.append(character);
			this.flushLines(true);
		}
	}

	@Override
	public void println(double d){
		synchronized (this)
		{
			buffer.append(d);
			this.flushLines(true);
		}
	}

	@Override
	public void println(float f){
		synchronized (this)
		{
			buffer.append(f);
			this.flushLines(true);
		}
	}

	@Override
	public void println(int i){
		synchronized (this)
		{
			buffer.append(i);
			this.flushLines(true);
		}
	}

	@Override
	public void println(long l){
		synchronized (this)
		{
			buffer.append(l);
			this.flushLines(true);
		}
	}

	@Override
	public void println(Object object){
		synchronized (this)
		{
			buffer.append(object);
			this.flushLines(true);
		}
	}

	@Override
	public void println(String string){
		synchronized (this)
		{
			int i;
			// With an empty buffer, the string is split directly without copying it into the
			// buffer. The result matches appending it and flushing; null takes that path as "null".
			if (string != null && buffer.length() == 0){

				int j = string.length();
				i = 0;
				while (true){
					if (i >= j)
						break;
					int k = string.indexOf('\n', i);
					if (k == -1)
						break;
					writeLine(string.substring(i, k));
					i = k + 1;
				}
				if (i < j){
					writeLine(string.substring(i));
				}
			}else{
				buffer.append(string);
				this.flushLines(true);
			}
		}
	}

	@Override
	public void println(boolean value){
		synchronized (this)
		{
			buffer.append(value);
			this.flushLines(true);
		}
	}

	@Override
	public void println(char[] chars) {
		synchronized (this)
		{
			buffer.append(chars);
			this.flushLines(true);
		}
	}

	/**
	 * Bytes are dropped here; only character output reaches writeLine.
	 */
	@Override
	public void write(int i) {}

	@Override
	public void write(byte[] b){}

	@Override
	public void write(byte[] buf, int offset, int count){}
	
}
