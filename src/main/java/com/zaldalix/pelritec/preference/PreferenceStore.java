/*
 * Thin wrapper over the app's default shared preferences for boolean keys. Writes use commit,
 * which saves to storage synchronously on the calling thread.
 */
package com.zaldalix.pelritec.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PreferenceStore {
	
	SharedPreferences prefs;
	
	public PreferenceStore(Context c) {
		prefs = PreferenceManager.getDefaultSharedPreferences(c);
	}
	
	public final Boolean readBoolean(String key, Boolean defaultValue) {
		return prefs.getBoolean(key, defaultValue);
	}

	public final void writeBoolean(String key, Boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}
	
}
