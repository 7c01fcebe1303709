// Stand-in for AndEngine's MoveByModifier: moves an entity by (dx, dy) relative to wherever it is.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveByModifier extends EntityModifier {
	private final float mX;
	private final float mY;
	private float mLastPercent;

	public MoveByModifier(final float pDuration, final float pX, final float pY) {
		super(pDuration, null);
		this.mX = pX;
		this.mY = pY;
	}

	@Override
	public void reset() {
		super.reset();
		this.mLastPercent = 0;
	}

	@Override
	protected void onSetPercent(final IEntity pEntity, final float pPercent) {
		// only the step since the last update is added, so other moves on the entity still count
		final float step = pPercent - this.mLastPercent;
		this.mLastPercent = pPercent;
		pEntity.setPosition(pEntity.getX() + this.mX * step, pEntity.getY() + this.mY * step);
	}
}
