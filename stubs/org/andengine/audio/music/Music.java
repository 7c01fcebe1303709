// Stand-in for AndEngine's Music: a music track read from an asset; play, pause, looping and release are kept, nothing is heard.
package org.andengine.audio.music;

public class Music {
	final String mAssetPath;
	private boolean mPlaying;
	private boolean mLooping;
	private boolean mReleased;

	Music(final String pAssetPath) {
		this.mAssetPath = pAssetPath;
	}

	public void play() {
		this.mPlaying = !this.mReleased;
	}

	public void pause() {
		this.mPlaying = false;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public boolean isReleased() {
		return this.mReleased;
	}

	void release() {
		this.mPlaying = false;
		this.mReleased = true;
	}
}
