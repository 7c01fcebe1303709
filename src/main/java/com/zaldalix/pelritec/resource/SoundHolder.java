/*
 * Plain storage for the game's sound effects and one music track; every field stays null until
 * SoundLoader.loadSounds assigns it, and the owner reference is stored but never read in this
 * class.
 */
package com.zaldalix.pelritec.resource;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;

public final class SoundHolder {

	final ResourceManager owner;

	public SoundHolder(ResourceManager owner) {
		this.owner = owner;
	}

	public Sound buttonSound;
	public Music music;
	public Sound missSound;
	public Sound bombSound;
	public Sound blitzSound;
	public Sound jewelsSound;
	public Sound fallSound;
	public Sound dashSound;
	public Sound elecRowSound;
	public Sound noMoveSound;
	public Sound jewelComboSound;
	public Sound successSound;
	public Sound failedSound;
	public Sound landFallSound;

}
