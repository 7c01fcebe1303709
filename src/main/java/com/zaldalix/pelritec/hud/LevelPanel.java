/*
 * Shows the level, a score counter starting at zero and the best score; setValues needs arrange()
 * to have run first so the labels exist.
 */
package com.zaldalix.pelritec.hud;

public final class LevelPanel extends CounterPanel {

    public final void setValues(int level, int bestScore) {
        setLevelValue(level);
        setBottomValue(0);
        setTopValue(bestScore);
    }

    @Override
    public final void arrange() {
        addLevelLabel();
        addBottomLabel(122f);
        addTopLabel(230f);
    }
}
