// Stand-in for AndEngine's AnimatedSprite: steps through tiles by frame durations as the engine ticks, telling an IAnimationListener.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
	private boolean mAnimationRunning;
	private long[] mFrameDurations;
	private int[] mFrames;
	private int mLoopCount;
	private int mRemainingLoopCount;
	private int mCurrentFrame;
	private long mFrameElapsedMillis;
	private IAnimationListener mListener;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight,
			final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public void animate(final long pFrameDurationEach) {
		this.animate(pFrameDurationEach, true);
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop) {
		this.animate(pFrameDurationEach, pLoop, null);
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop, final IAnimationListener pListener) {
		final int count = this.getTileCount();
		final long[] durations = new long[count];
		final int[] frames = new int[count];
		for (int i = 0; i < count; i++) {
			durations[i] = pFrameDurationEach;
			frames[i] = i;
		}
		this.start(durations, frames, pLoop, pListener);
	}

	/**
	 * Lengths go unchecked here; AndEngine throws IllegalArgumentException when durations and
	 * frames differ in count.
	 */
	public void animate(final long[] pFrameDurations, final int[] pFrames, final boolean pLoop) {
		this.start(pFrameDurations, pFrames, pLoop, null);
	}

	/** Shows the first frame now; a loop count of -1 runs until stopped, 0 plays once. */
	private void start(final long[] pFrameDurations, final int[] pFrames, final boolean pLoop, final IAnimationListener pListener) {
		this.mFrameDurations = pFrameDurations;
		this.mFrames = pFrames;
		this.mLoopCount = pLoop ? -1 : 0;
		this.mRemainingLoopCount = this.mLoopCount;
		this.mListener = pListener;
		this.mCurrentFrame = 0;
		this.mFrameElapsedMillis = 0;
		this.mAnimationRunning = true;
		this.setCurrentTileIndex(pFrames[0]);
		// These start and first frame-change callbacks fire inside animate here; AndEngine fires
		// them on the sprite's next update.
		if (pListener != null) {
			pListener.onAnimationStarted(this, this.mLoopCount);
			pListener.onAnimationFrameChanged(this, -1, 0);
		}
	}

	public void stopAnimation() {
		this.mAnimationRunning = false;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (this.mAnimationRunning) {
			// Each tick is rounded to whole milliseconds (a 16.4 ms tick counts as 16); AndEngine
			// counts nanoseconds.
			this.mFrameElapsedMillis += Math.round(pSecondsElapsed * 1000);
			while (this.mAnimationRunning && this.mFrameElapsedMillis >= this.mFrameDurations[this.mCurrentFrame]) {
				this.mFrameElapsedMillis -= this.mFrameDurations[this.mCurrentFrame];
				this.nextFrame();
			}
		}
		super.onUpdate(pSecondsElapsed);
	}

	private void nextFrame() {
		final IAnimationListener listener = this.mListener;
		final int oldFrame = this.mCurrentFrame;
		if (oldFrame + 1 < this.mFrames.length) {
			this.mCurrentFrame++;
		} else {
			if (this.mLoopCount != -1) {
				this.mRemainingLoopCount--;
			}
			if (listener != null) {
				listener.onAnimationLoopFinished(this, this.mRemainingLoopCount, this.mLoopCount);
			}
			if (this.mLoopCount != -1 && this.mRemainingLoopCount < 0) {
				// the last loop has ended: the last frame stays shown
				this.mAnimationRunning = false;
				if (listener != null) {
					listener.onAnimationFinished(this);
				}
				return;
			}
			this.mCurrentFrame = 0;
		}
		this.setCurrentTileIndex(this.mFrames[this.mCurrentFrame]);
		if (listener != null) {
			listener.onAnimationFrameChanged(this, oldFrame, this.mCurrentFrame);
		}
	}

	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
