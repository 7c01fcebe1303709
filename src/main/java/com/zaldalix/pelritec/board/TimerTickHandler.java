package com.zaldalix.pelritec.board;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Calls onTick on every engine update for as long as it stays registered.
 */
final class TimerTickHandler implements IUpdateHandler {
    final GemBoard board;

    TimerTickHandler(GemBoard owner) {
        this.board = owner;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        this.board.onTick();
    }

    @Override
    public void reset() {
    }
}
