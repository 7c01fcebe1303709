/*
 * Callback that receives the menu index whose toggle animation finished.
 */
package com.pelritec.game;

public interface OnToggleFinishedListener {
    void onToggled(int menuIndex);
}
