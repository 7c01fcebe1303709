// Stand-in for AndEngine's IUpdateHandler: something the engine advances by the seconds of each tick.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
