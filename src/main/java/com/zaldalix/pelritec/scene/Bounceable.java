/*
 * Starts a bounce animation and reports its progress to the given modifier listener.
 */
package com.zaldalix.pelritec.scene;

import org.andengine.util.modifier.IModifier.IModifierListener;

/**
 * 
 * Make your object bounce
 */
public interface Bounceable {
	void playBounce(IModifierListener modifierListener);
}
