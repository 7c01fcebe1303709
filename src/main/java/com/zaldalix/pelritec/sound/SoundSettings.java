/*
 * Read-only singleton view of the same background_sound and effect_sound keys that
 * SoundPreferences writes, both reading as on when unset. Like that class, it builds its store
 * from the Context of the first getInstance call only.
 */
package com.zaldalix.pelritec.sound;

import android.content.Context;

import com.zaldalix.pelritec.preference.PreferenceStore;

public final class SoundSettings {
	
	private final PreferenceStore preferences;
	
	private static SoundSettings instance;
	
	private SoundSettings(Context c) {
		preferences = new PreferenceStore(c);
	}
	
	public static SoundSettings getInstance(Context c) {
		if (instance == null) {
			instance = new SoundSettings(c);
		}
		return instance;
	}
	
	public final boolean isMusicEnabled() {
		return preferences.readBoolean("background_sound", true);
	}
	
	public final boolean isEffectEnabled() {
		return preferences.readBoolean("effect_sound", true);
	}
}
