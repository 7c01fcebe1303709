package com.pelritec.game;

final class EmptyRunnable implements Runnable {
	final SoundEventListener parent;

	EmptyRunnable(SoundEventListener parent) {
		this.parent = parent;
	}

	/**
	 * Posted by SoundEventListener; running it has no effect.
	 */
	public final void run() {
	}
}
