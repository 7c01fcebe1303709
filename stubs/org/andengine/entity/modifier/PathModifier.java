// Stand-in for AndEngine's PathModifier: moves an entity along a path of points at an even speed.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class PathModifier extends EntityModifier {
	private final Path mPath;

	/**
	 * Neither fewer than two points nor arrays of unequal length are rejected here. AndEngine's
	 * PathModifier and Path throw IllegalArgumentException for them.
	 */
	public PathModifier(final float pDuration, final Path pPath) {
		super(pDuration, null);
		this.mPath = pPath;
	}

	@Override
	protected void onSetPercent(final IEntity pEntity, final float pPercent) {
		final float[] xs = this.mPath.mXs;
		final float[] ys = this.mPath.mYs;
		float distance = this.mPath.getLength() * pPercent;
		for (int i = 0; i < xs.length - 1; i++) {
			final float segment = (float) Math.hypot(xs[i + 1] - xs[i], ys[i + 1] - ys[i]);
			if (distance <= segment && segment > 0) {
				final float p = distance / segment;
				pEntity.setPosition(between(xs[i], xs[i + 1], p), between(ys[i], ys[i + 1], p));
				return;
			}
			distance -= segment;
		}
		pEntity.setPosition(xs[xs.length - 1], ys[ys.length - 1]);
	}

	public static class Path {
		final float[] mXs;
		final float[] mYs;

		public Path(final float[] pXs, final float[] pYs) {
			this.mXs = pXs;
			this.mYs = pYs;
		}

		float getLength() {
			float length = 0;
			for (int i = 0; i < this.mXs.length - 1; i++) {
				length += (float) Math.hypot(this.mXs[i + 1] - this.mXs[i], this.mYs[i + 1] - this.mYs[i]);
			}
			return length;
		}
	}
}
