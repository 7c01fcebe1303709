/*
 * On each tick of the one-second repeating timer that LevelSelectScene registers in fadeIn, unless
 * the scene is fading, picks one of the twelve buttonPositions at random and pops an animated
 * sprite centred on it. The sprite is given to the scene through popAndDetach.
 */
package com.pelritec.game;

import com.zaldalix.pelritec.animation.PopScaleSprite;
import com.zaldalix.pelritec.util.GameResources;
import com.zaldalix.pelritec.resource.ResourceManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.util.math.MathUtils;

final class SpawnTimerCallback implements ITimerCallback {
    final LevelSelectScene owner;

    SpawnTimerCallback(LevelSelectScene lss) {
        owner = lss;
    }

    @Override
    public final void onTimePassed(TimerHandler pTimerHandler) {
        if (!owner.isTransitioning()) {
            // AndEngine's integer random includes both bounds, so the index runs from 0 to 11.
            int index = MathUtils.random(0, LevelSelectScene.buttonPositions.length - 1);
            PopScaleSprite sprite = new PopScaleSprite(
                    ResourceManager.getInstance().textures.titleSharkingAnimation,
                    GameResources.vertexBufferObjectManager);
            // Subtracting half the sprite's size centres it on the point; for example a 40 by 40
            // sprite at {95, 32} is placed at 75, 12.
            sprite.setPosition(
                    LevelSelectScene.buttonPositions[index][0] - sprite.getWidth() / 2,
                    LevelSelectScene.buttonPositions[index][1] - sprite.getHeight() / 2);

            sprite.popAndDetach(owner);
        }
    }
}
