/*
 * Timer callback for MenuScene: on each tick, unless the menu is mid-fade, it runs MenuScene's two
 * static timer steps, runTimerStep first and then finishTimerStep.
 */
package com.pelritec.game;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

final class SparkleTimerCallback implements ITimerCallback {
    final MenuScene owner;

    SparkleTimerCallback(MenuScene ms) {
        owner = ms;
    }

    @Override
    public final void onTimePassed(TimerHandler timerHandler) {
        if (!owner.isTransitioning()) {
            MenuScene.runTimerStep(owner);
            MenuScene.finishTimerStep(owner);
        }
    }
}
