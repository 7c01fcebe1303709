/*
 * Runs on each one-second tick: it takes one second off through addTime, which updates the bar and
 * text, then reports the new remaining time to the listener, if one is set.
 */
package com.zaldalix.pelritec.countdown;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

final class CountdownTickCallback implements ITimerCallback{
	final CountdownSprite owner;

	CountdownTickCallback(CountdownSprite owner) {
		this.owner = owner;
	}

	@Override
	public final void onTimePassed(TimerHandler pTimerHandler) {
		owner.addTime(-1);
		if (owner.listener != null) {
			owner.listener.onValueChanged(owner.remainingTime);
		}

	}

}
