/*
 * Handles taps on menu buttons. While the menu is paused it ignores them; otherwise it plays the
 * button sound and records the tapped button in selectedIndex. For music and effects it also flips
 * the setting in both the stored preferences and the sound manager. Last, it starts the tapped
 * button's bounce and passes a ToggleModifierListener.
 */
package com.pelritec.game;

import com.zaldalix.pelritec.resource.ResourceManager;
import com.zaldalix.pelritec.scene.Bounceable;
import com.zaldalix.pelritec.scene.TapListener;
import com.zaldalix.pelritec.preference.SoundPreferences;
import com.zaldalix.pelritec.sound.SoundManager;
import com.zaldalix.pelritec.util.GameResources;

import org.andengine.entity.IEntity;

final class MenuTouchListener implements TapListener {
	final MenuScene menu;

	MenuTouchListener(MenuScene menuScene) {
		this.menu = menuScene;
	}

	@Override
	public final void onTap(IEntity pButton) {
		if (menu.paused) {
			return;
		}
		SoundManager soundManager = SoundManager.getInstance();
		ResourceManager resourceManager = ResourceManager.getInstance();
		soundManager.playSound(resourceManager.sounds.buttonSound);
		// Buttons are matched with equals; a tap on exitButton or on any unmatched entity leaves
		// selectedIndex unchanged.
		if (pButton.equals(menu.playButton)) {
			menu.selectedIndex = 0;
		} else if (pButton.equals(menu.effectButton)) {
			menu.selectedIndex = 2;
			// The stored setting is read before it is flipped; for example, effects that are on
			// become muted and are disabled in the sound manager.
			if (SoundPreferences.getInstance(GameResources.activity).isEffectOn()) {
				SoundPreferences.getInstance(GameResources.activity).muteEffects();
				SoundManager.getInstance().setEffectsEnabled(false);
			} else {
				SoundPreferences.getInstance(GameResources.activity).unmuteEffects();
				SoundManager.getInstance().setEffectsEnabled(true);
			}
		} else if (pButton.equals(menu.musicButton)) {
			menu.selectedIndex = 1;
			if (SoundPreferences.getInstance(GameResources.activity).isMusicOn()) {
				// Music is paused before it is marked muted, and marked unmuted before it plays.
				SoundManager.getInstance().pauseMusic();
				SoundPreferences.getInstance(GameResources.activity).muteMusic();
			} else {
				SoundPreferences.getInstance(GameResources.activity).unmuteMusic();
				SoundManager.getInstance().playMusic();
			}
		} else if (!pButton.equals(menu.exitButton)) {
			if (pButton.equals(menu.levelButton)) {
				menu.selectedIndex = 4;
			} else if (pButton.equals(menu.mineralButton)) {
				menu.selectedIndex = 5;
			} else if (pButton.equals(menu.timerButton)) {
				menu.selectedIndex = 6;
			}
		}

		// Every tapped entity must be Bounceable, or this cast throws ClassCastException.
		Bounceable bounceable = (Bounceable) pButton;
		bounceable.playBounce(new ToggleModifierListener(this));
	}
}
