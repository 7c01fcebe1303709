// Stand-in for AndEngine's BaseModifier: duration, elapsed time, started/finished state and listeners.
package org.andengine.util.modifier;

import java.util.ArrayList;

/**
 * Keeps duration and elapsed-time stepping here, which AndEngine puts in BaseDurationModifier, and
 * offers no way to remove a listener, unlike AndEngine's removeModifierListener.
 */
public abstract class BaseModifier<T> implements IModifier<T> {
	protected float mDuration;
	protected float mSecondsElapsed;
	protected boolean mStarted;
	protected boolean mFinished;
	private final ArrayList<IModifierListener<T>> mListeners = new ArrayList<IModifierListener<T>>();

	protected BaseModifier(final float pDuration) {
		this.mDuration = pDuration;
	}

	@Override
	public float getDuration() {
		return this.mDuration;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void reset() {
		this.mSecondsElapsed = 0;
		this.mStarted = false;
		this.mFinished = false;
	}

	@Override
	public void addModifierListener(final IModifierListener<T> pListener) {
		if (pListener != null) {
			this.mListeners.add(pListener);
		}
	}

	/** Time-driven modifiers: sets the value for the elapsed time; Sequence and Parallel override onUpdate. */
	protected abstract void onSetValue(T pItem, float pSecondsElapsed);

	@Override
	public float onUpdate(final float pSecondsElapsed, final T pItem) {
		if (this.mFinished) {
			return 0;
		}
		this.onStarted(pItem);
		final float used = Math.min(pSecondsElapsed, this.mDuration - this.mSecondsElapsed);
		this.mSecondsElapsed += used;
		this.onSetValue(pItem, this.mSecondsElapsed);
		if (this.mSecondsElapsed >= this.mDuration) {
			this.onFinished(pItem);
		}
		return used;
	}

	protected final void onStarted(final T pItem) {
		if (!this.mStarted) {
			this.mStarted = true;
			for (final IModifierListener<T> listener : new ArrayList<IModifierListener<T>>(this.mListeners)) {
				listener.onModifierStarted(this, pItem);
			}
		}
	}

	protected final void onFinished(final T pItem) {
		this.mFinished = true;
		for (final IModifierListener<T> listener : new ArrayList<IModifierListener<T>>(this.mListeners)) {
			listener.onModifierFinished(this, pItem);
		}
	}
}
