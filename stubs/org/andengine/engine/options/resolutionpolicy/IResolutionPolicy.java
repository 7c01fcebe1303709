// Stand-in for AndEngine's IResolutionPolicy: decides the render view's measured size.
package org.andengine.engine.options.resolutionpolicy;

import android.view.View;

public interface IResolutionPolicy {
	/** Returns {width, height} for the view from its measure specs. */
	int[] onMeasure(View pView, int pWidthMeasureSpec, int pHeightMeasureSpec);
}
