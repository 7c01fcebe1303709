package com.zaldalix.pelritec.hud;

/**
 * Shows the right, bottom and top counters, with the bottom and top ones at x 122 and 230.
 */
public final class ScorePanel extends CounterPanel {

    /**
     * Needs arrange() first; the bottom counter always shows zero.
     */
    public final void setValues(int xscore, int yscore) {
        setRightValue(xscore);
        setBottomValue(0);
        setTopValue(yscore);
    }

    @Override
    public final void arrange() {
        addRightLabel();
        addBottomLabel(122f);
        addTopLabel(230f);
    }
}
