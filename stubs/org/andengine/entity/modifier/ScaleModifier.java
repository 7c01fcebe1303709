// Stand-in for AndEngine's ScaleModifier: scales an entity from one factor to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class ScaleModifier extends EntityModifier {
	private final float mFrom;
	private final float mTo;

	public ScaleModifier(final float pDuration, final float pFrom, final float pTo) {
		this(pDuration, pFrom, pTo, null);
	}

	public ScaleModifier(final float pDuration, final float pFrom, final float pTo, final IEaseFunction pEaseFunction) {
		super(pDuration, pEaseFunction);
		this.mFrom = pFrom;
		this.mTo = pTo;
	}

	/** A fresh, unstarted copy with the same duration, values and ease function. */
	public ScaleModifier deepCopy() {
		return new ScaleModifier(this.mDuration, this.mFrom, this.mTo, this.mEaseFunction);
	}

	@Override
	protected void onSetPercent(final IEntity pEntity, final float pPercent) {
		pEntity.setScale(between(this.mFrom, this.mTo, pPercent));
	}
}
