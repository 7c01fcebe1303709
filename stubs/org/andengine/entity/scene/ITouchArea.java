// Stand-in for AndEngine's ITouchArea: something a scene hit-tests and hands touches to.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface ITouchArea {
	/** The scene point in the area's own coordinates, or null when it has none (scale 0). */
	float[] convertSceneToLocalCoordinates(float pX, float pY);

	boolean contains(float pX, float pY);

	boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
