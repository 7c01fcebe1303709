/*
 * Runs the options action once a button's bounce ends. It re-enables the panel's touch and then
 * picks the action by comparing the tapped entity with the panel's button fields. The music and
 * effect buttons flip the saved preference, the live sound state and the icon tile together, while
 * the rate and more-games buttons open external pages.
 */
package com.zaldalix.pelritec.popup;

import com.zaldalix.pelritec.util.GameResources;
import com.zaldalix.pelritec.preference.SoundPreferences;
import com.zaldalix.pelritec.scene.BouncyTiledSprite;
import com.zaldalix.pelritec.sound.SoundManager;
import com.zaldalix.adtool.AssetStreams;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.IModifier.IModifierListener;

final class ToggleFinishListener implements IModifierListener<IEntity>
{
	final PanelButtonListener owner;

	private final IEntity button;

	ToggleFinishListener(PanelButtonListener owner, IEntity button)
	{
		this.owner = owner;
		this.button = button;
	}

	@Override
	public final void onModifierFinished(
			final IModifier<IEntity> pModifier, final IEntity pItem)
	{
		// enable touch
		owner.panel.enableTouch();
		if (button.equals(owner.panel.musicButton))
		{
			if (SoundPreferences.getInstance(GameResources.activity).isMusicOn())
			{
				// The pause comes before the mute because pauseMusic only pauses while the saved
				// setting still reads on; muting first would leave the music playing.
				SoundManager.getInstance().pauseMusic();
				SoundPreferences.getInstance(GameResources.activity).muteMusic();
				((BouncyTiledSprite) button).setCurrentTileIndex(1);
			} else
			{
				// Here the order is reversed: playMusic only plays while the saved setting reads
				// on, so unmuting comes first.
				SoundPreferences.getInstance(GameResources.activity).unmuteMusic();
				SoundManager.getInstance().playMusic();
				((BouncyTiledSprite) button).setCurrentTileIndex(0);
			}
		} else if (button.equals(owner.panel.effectButton))
		{
			if (SoundPreferences.getInstance(GameResources.activity).isEffectOn())
			{
				SoundPreferences.getInstance(GameResources.activity).muteEffects();
				// SoundManager copies the effects flag only once, so it must be updated together
				// with the saved preference.
				SoundManager.getInstance().setEffectsEnabled(false);
				((BouncyTiledSprite) button).setCurrentTileIndex(1);
			} else
			{
				SoundPreferences.getInstance(GameResources.activity).unmuteEffects();
				SoundManager.getInstance().setEffectsEnabled(true);
				((BouncyTiledSprite) button).setCurrentTileIndex(0);
			}
		} else if (button.equals(owner.panel.rateButton)) {
			AssetStreams.openRatePage();
		} else if (button.equals(owner.panel.moreGamesButton)) {
			AssetStreams.openMoreGames();
		}
	}

	@Override
	public final void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem)
	{
	}
}
