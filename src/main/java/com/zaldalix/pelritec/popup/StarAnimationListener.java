/*
 * Runs when the first star lands in star1's slot and plays the chime. If at least two stars were
 * requested, it attaches the second sprite and flies it to star2 with a copy of the shared scale
 * modifier, then hands on to SecondStarListener. With one star it turns touch back on.
 */
package com.zaldalix.pelritec.popup;

import com.zaldalix.pelritec.sound.SoundManager;
import com.zaldalix.pelritec.resource.ResourceManager;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.IModifier.IModifierListener;

final class StarAnimationListener implements IModifierListener<IEntity> {

	private final Sprite[] Sprites;
	private final ScaleModifier scaleModifier;
	/**
	 * Package-visible so SecondStarListener can reach the popup, its star3 slot and its touch
	 * methods through this listener.
	 */
	final LevelCompletePopup popup;

	StarAnimationListener(final LevelCompletePopup parent, final Sprite[] pStars,
			final ScaleModifier scaleModifier) {
		this.popup = parent;
		this.Sprites = pStars;
		this.scaleModifier = scaleModifier;
	}

	@Override
	public final void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
	}

	@Override
	public final void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
		SoundManager.getInstance().playSound(ResourceManager.getInstance().sounds.jewelComboSound);
		if (Sprites.length > 1) {
			final MoveModifier modifier1 = new MoveModifier(0.3f, 210f, popup.star2.getX(), 600f,
					popup.star2.getY());
			// deepCopy gives this star its own scale state and leaves the original for
			// SecondStarListener to copy again.
			final ParallelEntityModifier modifier2 = new ParallelEntityModifier(scaleModifier.deepCopy(),
					modifier1);
			Sprites[1].registerEntityModifier(modifier2);
			popup.attachChild(Sprites[1]);
			modifier2.addModifierListener(new SecondStarListener(this, Sprites, scaleModifier));
		} else {
			popup.enableTouch();
		}
	}
}
