/*
 * Clears the gem's moving flag when the 0.4 second bounce from Gem.moveToRow finishes, so later
 * move requests are accepted again.
 */
package com.zaldalix.pelritec.gem;

import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.IModifier.IModifierListener;

final class SettleListener implements IModifierListener {
    final Gem owner;

    SettleListener(Gem owner) {
        this.owner = owner;
    }

    @Override
    public void onModifierStarted(IModifier pModifier, Object pItem) {
    }

    @Override
    public void onModifierFinished(IModifier pModifier, Object pItem) {
        owner.moving = false;
    }
}
