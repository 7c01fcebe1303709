/*
 * Loads audio into the manager's SoundHolder, which it reaches through the owner reference, and
 * also loads the loading-screen image into its own loadingImage field. Because the audio goes into
 * the shared holder, any code that plays sounds, such as the bouncy sprites' button sound, depends
 * on loadSounds having run first.
 */
package com.zaldalix.pelritec.resource;

import org.andengine.opengl.texture.region.ITextureRegion;

import com.zaldalix.pelritec.util.ResourceFactory;

public final class SoundLoader {

	final ResourceManager owner;

	public SoundLoader(ResourceManager owner) {
		this.owner = owner;
	}

	public ITextureRegion loadingImage;

	public final void loadSounds() {
		SoundHolder sound = this.owner.sounds;

		sound.buttonSound = ResourceFactory.loadSound("button.ogg");
		sound.music = ResourceFactory.loadMusic("musichome.mp3");
		// Looping is switched on as soon as the track is loaded, so whatever later starts the
		// music gets an endless loop.
		sound.music.setLooping(true);
		sound.missSound = ResourceFactory.loadSound("miss.mp3");
		sound.bombSound = ResourceFactory.loadSound("bomb.ogg");
		sound.blitzSound = ResourceFactory.loadSound("blitz.ogg");
		sound.jewelsSound = ResourceFactory.loadSound("jewels.ogg");
		sound.fallSound = ResourceFactory.loadSound("fall.ogg");
		sound.dashSound = ResourceFactory.loadSound("dash.ogg");
		sound.elecRowSound = ResourceFactory.loadSound("elec_row.ogg");
		sound.noMoveSound = ResourceFactory.loadSound("nomove.ogg");
		sound.jewelComboSound = ResourceFactory.loadSound("jewel_combo.ogg");
		sound.landFallSound = ResourceFactory.loadSound("ic_land_fall.ogg");
		sound.successSound = ResourceFactory.loadSound("ic_successfully.ogg");
		sound.failedSound = ResourceFactory.loadSound("ic_failed.ogg");

		// The loading image is stored here rather than in TextureHolder, so it is available after
		// loadSounds even if loadTextures has not run yet.
		this.loadingImage = ResourceFactory.loadTexture("ic_loading.jpg");

	}
}
