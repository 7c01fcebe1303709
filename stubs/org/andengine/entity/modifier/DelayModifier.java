// Stand-in for AndEngine's DelayModifier: changes nothing, only lets its duration pass.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class DelayModifier extends EntityModifier {
	public DelayModifier(final float pDuration) {
		super(pDuration, null);
	}

	public DelayModifier(final float pDuration, final IEntityModifierListener pListener) {
		super(pDuration, null);
		this.addModifierListener(pListener);
	}

	@Override
	protected void onSetPercent(final IEntity pEntity, final float pPercent) {
		// a delay has no value to set
	}
}
