package com.pelritec.game;

import com.zaldalix.pelritec.entity.card.CardState;
import com.zaldalix.pelritec.entity.card.CardView;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.input.touch.TouchEvent;

final class LevelTileButton extends CardView {
    final LevelSelectScene owner;

    LevelTileButton(LevelSelectScene scene, CardState state, float x, float y) {
        super(state, x, y);
        owner = scene;
    }

    @Override
    public final boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        float touchX = pSceneTouchEvent.getX();
        if (pSceneTouchEvent.isActionDown()) {
            // The x where the press began, used to tell a tap from a page drag.
            pressX = touchX;
            active = true;
        } else if (pSceneTouchEvent.isActionMove()) {
            // A horizontal slide beyond 1.2 x touchSlop (19.2 px for a slop of 16) cancels the tap
            // so swiping pages never picks a level.
            if (Math.abs(this.pressX - touchX) > owner.touchSlop * 1.2) {
                active = false;
                return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        } else if (pSceneTouchEvent.isActionUp()) {
            // Only a press that stayed within slop selects, measured again at the release: a card
            // left before the strip followed never got the move that cancels. The card's score is
            // passed on as the level index.
            if (active && Math.abs(this.pressX - touchX) <= owner.touchSlop * 1.2) {
                int levelIndex = getState().getLevel();
                TileClickListener listener = new TileClickListener(owner, levelIndex);
                // 0.1 s grow to 1.2 and 0.1 s shrink back; the listener fires selection only after
                // both.
                ScaleModifier modifier = new ScaleModifier(0.1F, 1.0F, 1.2F);
                ScaleModifier modifier2 = new ScaleModifier(0.1F, 1.2F, 1.0F);
                SequenceEntityModifier sequenceEntitymodifier = new SequenceEntityModifier(listener, new IEntityModifier[]{modifier, modifier2});
                registerEntityModifier(sequenceEntitymodifier);
            }
            // Cleared on every release so the next press starts fresh.
            active = false;
        }
        return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    }
}
