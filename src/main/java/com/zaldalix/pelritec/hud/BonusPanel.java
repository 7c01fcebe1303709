package com.zaldalix.pelritec.hud;

/**
 * The depth goes on the left, then the bottom and top counters at x 122 and 230.
 */
public final class BonusPanel extends CounterPanel {

    @Override
    public final void arrange() {
        addDepthLabel();
        addBottomLabel(122.0F);
        addTopLabel(230.0F);
    }

}
