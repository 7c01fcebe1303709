/*
 * Listener for a toggle animation on the menu reached through MenuTouchListener.menu. The start
 * sets menu.paused. At the finish, index 1 refreshes the music button and index 2 the effects
 * button from SoundPreferences, using tile 0 when on and 1 when off, and each of these clears
 * paused. The menu's listener is then told which index finished.
 */
package com.pelritec.game;

import com.zaldalix.pelritec.preference.SoundPreferences;
import com.zaldalix.pelritec.util.GameResources;

import org.andengine.util.modifier.IModifier;

final class ToggleModifierListener implements IModifier.IModifierListener {
    final MenuTouchListener owner;

    ToggleModifierListener(MenuTouchListener listener) {
        owner = listener;
    }

    @Override
    public final void onModifierFinished(final IModifier pModifier, final Object pItem) {
        if (owner.menu.selectedIndex == 1) {
            if (SoundPreferences.getInstance(GameResources.activity).isMusicOn()) {
                owner.menu.musicButton.setCurrentTileIndex(0);
            } else {
               owner.menu.musicButton.setCurrentTileIndex(1);
            }
            owner.menu.paused = false;
        } else if (owner.menu.selectedIndex == 2) {
            if (SoundPreferences.getInstance(GameResources.activity).isEffectOn()) {
                owner.menu.effectButton.setCurrentTileIndex(0);
            } else {
                owner.menu.effectButton.setCurrentTileIndex(1);
            }
            owner.menu.paused = false;
        }

        // Runs for every index, not only 1 and 2, and only after the button tiles have been
        // refreshed.
        if (owner.menu.listener != null) {
            owner.menu.listener.onToggled(owner.menu.selectedIndex);
        }
    }

    @Override
    public final void onModifierStarted(final IModifier pModifier, final Object pItem) {
        owner.menu.paused = true;
    }
}
