/*
 * Process-wide singleton that stores the music and effect on/off flags under the keys
 * background_sound and effect_sound, both reading as on when unset. The Context passed to
 * getInstance is used only on the first call; later calls return the existing instance and ignore
 * it.
 */
package com.zaldalix.pelritec.preference;

import android.content.Context;

public final class SoundPreferences {
	
	private final PreferenceStore store;
	
	private static SoundPreferences instance;
	
	private SoundPreferences(Context c) {
		store = new PreferenceStore(c);
	} 
	
	public static SoundPreferences getInstance(Context c) {
		if (instance == null) {
			instance = new SoundPreferences(c);
		}
		return instance;
	}
	
	public final void muteMusic() {
		store.writeBoolean("background_sound", false);
	}
	
	public final void muteEffects() {
		store.writeBoolean("effect_sound", false);
	}
	
	public final void unmuteMusic() {
		store.writeBoolean("background_sound", true);
	}
	
	public final void unmuteEffects() {
		store.writeBoolean("effect_sound", true);
	}
	
	public final boolean isMusicOn() {
		return store.readBoolean("background_sound", true);
	}
	
	public final boolean isEffectOn() {
		return store.readBoolean("effect_sound", true);
	}
}
