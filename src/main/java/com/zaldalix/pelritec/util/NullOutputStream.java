package com.zaldalix.pelritec.util;

import java.io.OutputStream;

/** Backing stream for LinePrintStream, whose writes are all overridden; it is never meant to be reached. */
final class NullOutputStream
	extends OutputStream{

	@Override
	public final void write(int oneByte){
		// Fails loudly if some write path in LinePrintStream is ever left without an override.
		throw new AssertionError();
	}
}
