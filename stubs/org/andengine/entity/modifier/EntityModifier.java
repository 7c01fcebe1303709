// Stand-in for AndEngine's EntityModifier: a timed entity modifier whose progress is shaped by an ease function.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class EntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
	protected final IEaseFunction mEaseFunction;

	protected EntityModifier(final float pDuration, final IEaseFunction pEaseFunction) {
		super(pDuration);
		this.mEaseFunction = pEaseFunction;
	}

	@Override
	protected void onSetValue(final IEntity pEntity, final float pSecondsElapsed) {
		final float percent;
		if (this.mEaseFunction != null) {
			percent = this.mEaseFunction.getPercentage(pSecondsElapsed, this.mDuration);
		} else {
			percent = this.mDuration == 0 ? 1 : pSecondsElapsed / this.mDuration;
		}
		this.onSetPercent(pEntity, percent);
	}

	protected abstract void onSetPercent(IEntity pEntity, float pPercent);

	static float between(final float pFrom, final float pTo, final float pPercent) {
		return pFrom + (pTo - pFrom) * pPercent;
	}
}
