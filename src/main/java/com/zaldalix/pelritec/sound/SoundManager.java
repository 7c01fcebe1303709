/*
 * Singleton that plays sound effects and the background music. The effects flag is copied from the
 * saved settings once, at construction, and after that it changes only through setEffectsEnabled.
 * The music calls reread the saved setting each time. A sound plays only when effects are on and
 * the sound is non-null.
 */
package com.zaldalix.pelritec.sound;

import com.zaldalix.pelritec.util.GameResources;
import com.zaldalix.pelritec.resource.ResourceManager;

import org.andengine.audio.sound.Sound;

public final class SoundManager {
	
	private boolean effectsEnabled = true;
	
	private final SoundSettings settings;
	
	private static SoundManager instance;
	
	private SoundManager() {
		settings = SoundSettings.getInstance(GameResources.activity);
		effectsEnabled = settings.isEffectEnabled();
	}
	
	public static SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}
	
	public final void playSound(Sound ms) {
		if (effectsEnabled && ms != null) {
			ms.play();
		}
	}
	
	public final void setEffectsEnabled(boolean b) {
		effectsEnabled = b;
	}
	
	public final void playMusic() {
		if (settings != null &&
				settings.isMusicEnabled()) {
			ResourceManager.getInstance().sounds.music.play();
		}
	}
	
	public final void pauseMusic() {
		// Any exception from the music object is caught and dropped, so a pause never fails the
		// caller.
		try {
			if (settings != null &&
					settings.isMusicEnabled() && !ResourceManager.getInstance().sounds.music.isReleased()) {
				ResourceManager.getInstance().sounds.music.pause();
			}
		} catch (Exception e) {
			// pausing is best effort
		}
	}
	
}
