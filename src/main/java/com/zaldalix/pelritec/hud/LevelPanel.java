package com.zaldalix.pelritec.hud;

/**
 * Only bottom and top counters, so setRightValue and the total methods throw here.
 */
public final class LevelPanel extends CounterPanel {

    @Override
    public final void arrange() {
        addBottomLabel(16f);
        addTopLabel(146f);
    }
}
