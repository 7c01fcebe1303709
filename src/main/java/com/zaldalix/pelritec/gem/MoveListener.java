/*
 * Clears the gem's moving flag when the one second linear fall started by Gem.fallToRow finishes,
 * which lets the next move request through.
 */
package com.zaldalix.pelritec.gem;

import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.IModifier.IModifierListener;

final class MoveListener implements IModifierListener {
    final Gem owner;

    MoveListener(Gem owner) {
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
