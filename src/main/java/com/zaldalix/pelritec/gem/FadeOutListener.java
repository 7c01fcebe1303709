/*
 * Links the end of a gem's fade-out modifier to the scene's callback; Gem.fadeOut creates one of
 * these for each fade, and it hands the gem itself to both callback methods.
 */
package com.zaldalix.pelritec.gem;

import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.IModifier.IModifierListener;

import com.zaldalix.pelritec.scene.EntityListener;

/**
 * Calls onAnimationBegin when the fade starts and onAnimationEnd when it ends, after state 3 is set.
 * A null callback is skipped.
 */
final class FadeOutListener implements IModifierListener {
    final Gem owner;
    private final EntityListener callback;

    FadeOutListener(Gem owner, EntityListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onModifierStarted(IModifier pModifier, Object pItem) {
        if (owner.listener != null) {
            GemObserver observer = owner.listener;
        }
        if (callback != null) {
            callback.onAnimationBegin(owner);
        }
    }

    @Override
    public void onModifierFinished(IModifier pModifier, Object pItem) {
        // The state is set whether or not a callback was given, so a faded gem reaches state 3
        // even when nobody listens.
        owner.setState(3);
        if (owner.listener != null) {
            GemObserver observer = owner.listener;
        }
        if (callback != null) {
            callback.onAnimationEnd(owner);
        }
    }
}
