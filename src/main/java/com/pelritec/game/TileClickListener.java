/*
 * Listener for the scale-up-and-back sequence on a tapped level tile: it plays the button sound
 * when the sequence starts and reports the stored level index to the scene's levelListener when it
 * ends. As a result, selection happens only after the 0.2-second animation finishes.
 */
package com.pelritec.game;

import com.zaldalix.pelritec.resource.ResourceManager;
import com.zaldalix.pelritec.sound.SoundManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

final class TileClickListener implements IEntityModifier.IEntityModifierListener {
    final LevelSelectScene owner;
    private int levelIndex;

    TileClickListener(LevelSelectScene lss, int index) {
        owner = lss;
        levelIndex = index;
    }

    @Override
    public final void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
        // With no listener set, a tap only plays the sound and animates.
        if (owner.levelListener != null) {
            owner.levelListener.onLevelSelected(levelIndex);
        }
    }

    @Override
    public final void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
        SoundManager.getInstance().playSound(ResourceManager.getInstance().sounds.buttonSound);
    }
}
