// Stand-in for AndEngine's FillResolutionPolicy: the view fills all the room it is given; the camera is stretched to it.
package org.andengine.engine.options.resolutionpolicy;

import android.view.View;

public class FillResolutionPolicy implements IResolutionPolicy {
	@Override
	public int[] onMeasure(final View pView, final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		return new int[] {View.MeasureSpec.getSize(pWidthMeasureSpec), View.MeasureSpec.getSize(pHeightMeasureSpec)};
	}
}
