package com.zaldalix.pelritec.board;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

final class HintTimerCallback implements ITimerCallback {
    final GemBoard board;

    HintTimerCallback(GemBoard owner) {
        this.board = owner;
    }

    @Override
    public void onTimePassed(TimerHandler pTimerHandler) {
        // The counter runs 0 to 10, so showHint fires on every 11th tick, and the counter restarts
        // at 0.
        if (10 == this.board.elapsed) {
            this.board.elapsed = 0;
            GemBoard.showHint(this.board);
        } else {
            this.board.elapsed++;
        }
    }
}
