package com.zaldalix.pelritec.hud;

/**
 * Only bottom and top counters, so setLevelValue and the depth methods throw here.
 */
public final class TimerPanel extends CounterPanel {

    @Override
    public final void arrange() {
        addBottomLabel(16f);
        addTopLabel(146f);
    }
}
