// Stand-in for AndEngine's SequenceEntityModifier: runs its modifiers one after another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

/**
 * An empty list is accepted here and gives a zero duration; AndEngine's sequence modifier throws
 * IllegalArgumentException for an empty list.
 */
public class SequenceEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
	private final IEntityModifier[] mModifiers;
	private int mCurrent;

	public SequenceEntityModifier(final IEntityModifier... pModifiers) {
		this(null, pModifiers);
	}

	public SequenceEntityModifier(final IEntityModifierListener pListener, final IEntityModifier... pModifiers) {
		super(0);
		this.mModifiers = pModifiers;
		for (final IEntityModifier modifier : pModifiers) {
			this.mDuration += modifier.getDuration();
		}
		this.addModifierListener(pListener);
	}

	@Override
	public void reset() {
		super.reset();
		this.mCurrent = 0;
		for (final IEntityModifier modifier : this.mModifiers) {
			modifier.reset();
		}
	}

	@Override
	protected void onSetValue(final IEntity pEntity, final float pSecondsElapsed) {
		// the children set the values
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if (this.mFinished) {
			return 0;
		}
		this.onStarted(pEntity);
		float left = pSecondsElapsed;
		while (this.mCurrent < this.mModifiers.length) {
			final IEntityModifier current = this.mModifiers[this.mCurrent];
			left -= current.onUpdate(left, pEntity);
			if (!current.isFinished()) {
				break;
			}
			this.mCurrent++;
		}
		final float used = pSecondsElapsed - left;
		this.mSecondsElapsed += used;
		if (this.mCurrent >= this.mModifiers.length) {
			this.onFinished(pEntity);
		}
		return used;
	}
}
