// Stand-in for AndEngine's ParallelEntityModifier: runs its modifiers together and ends with the longest.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

public class ParallelEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
	private final IEntityModifier[] mModifiers;

	public ParallelEntityModifier(final IEntityModifier... pModifiers) {
		super(0);
		this.mModifiers = pModifiers;
		// An empty list is accepted here, giving duration 0 and finishing at the first update.
		// AndEngine's ParallelEntityModifier throws IllegalArgumentException instead.
		for (final IEntityModifier modifier : pModifiers) {
			this.mDuration = Math.max(this.mDuration, modifier.getDuration());
		}
	}

	@Override
	public void reset() {
		super.reset();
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
		float used = 0;
		boolean allFinished = true;
		for (final IEntityModifier modifier : this.mModifiers) {
			used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pEntity));
			allFinished &= modifier.isFinished();
		}
		this.mSecondsElapsed += used;
		if (allFinished) {
			this.onFinished(pEntity);
		}
		return used;
	}
}
