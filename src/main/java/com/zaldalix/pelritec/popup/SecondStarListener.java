/*
 * Runs when the second star lands in its slot. It plays the chime and, if three or more stars were
 * requested, flies the third star to star3 with a fresh copy of the scale modifier. It then turns
 * the popup's touch back on.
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

final class SecondStarListener implements IModifierListener<IEntity> {

	private final Sprite[] Sprites;
	private final ScaleModifier scaleModifier;
	private final StarAnimationListener parent;

	SecondStarListener(final StarAnimationListener parent, final Sprite[] pStars,
			final ScaleModifier scaleModifier) {
		this.parent = parent;
		this.Sprites = pStars;
		this.scaleModifier = scaleModifier;
	}

	@Override
	public final void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
	}

	@Override
	public final void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
		SoundManager.getInstance().playSound(ResourceManager.getInstance().sounds.jewelComboSound);
		// With exactly two stars the chain ends here. With three, touch comes back on while the
		// third star is still flying, since enableTouch runs right after the launch and not in
		// ThirdStarListener.
		if (Sprites.length > 2) {
			// The third flight takes 0.4 seconds, against 0.3 for the first two.
			final MoveModifier modifier1 = new MoveModifier(0.4f, 210f, parent.popup.star3.getX(), 600f,
					parent.popup.star3.getY());
			final ParallelEntityModifier modifier2 = new ParallelEntityModifier(scaleModifier.deepCopy(),
					modifier1);
			Sprites[2].registerEntityModifier(modifier2);
			parent.popup.attachChild(Sprites[2]);
			modifier2.addModifierListener(new ThirdStarListener(this));
		}
		parent.popup.enableTouch();
	}
}
