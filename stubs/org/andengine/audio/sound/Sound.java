// Stand-in for AndEngine's Sound: a sound effect read from an asset; playing it is counted, nothing is heard.
package org.andengine.audio.sound;

public class Sound {
	final String mAssetPath;
	private int mPlayCount;
	private boolean mReleased;

	Sound(final String pAssetPath) {
		this.mAssetPath = pAssetPath;
	}

	public void play() {
		if (!this.mReleased) {
			this.mPlayCount++;
		}
	}

	void release() {
		this.mReleased = true;
	}
}
