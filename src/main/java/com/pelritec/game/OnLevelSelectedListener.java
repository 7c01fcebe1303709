/*
 * Callback that receives the index of the level chosen on the level picker.
 */
package com.pelritec.game;

public interface OnLevelSelectedListener {
    void onLevelSelected(int level);
}
