// Stand-in for AndEngine's IEaseFunction: maps elapsed time to the progress (0..1) of a modifier.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}
