/*
 * Draws one board piece as a 66 by 66 animated sprite on a grid of 66 pixel cells that starts 5
 * pixels down, and converts between cells and positions. Moves run as modifiers whose listeners
 * clear the package-visible moving flag when they finish, and a new move is ignored until then.
 * Removal either fades and shrinks the gem in place or hides it behind a sprite played on the
 * parent layer. The fade and pop paths end by setting state 3, while the explosion and sparkle
 * effects reset it to 0.
 */
package com.zaldalix.pelritec.gem;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseBounceOut;

import com.zaldalix.pelritec.util.GameResources;
import com.zaldalix.pelritec.resource.ResourceManager;
import com.zaldalix.pelritec.scene.EntityListener;

public class Gem extends AnimatedSprite {
    private static final String TAG = Gem.class.getSimpleName();
    GemObserver listener;
    boolean moving = false;
    private int type = 1;
    private int level = 0;
    private int state = 0;
    private int lastColumn = 0;
    private int lastRow = 0;
    private boolean animating = false;

    /**
     * Type and level are set only after construction, because selectTypeRegion must pick the
     * region before the superclass constructor runs.
     */
    public Gem(int type, int level) {
        this(selectTypeRegion(type), GameResources.vertexBufferObjectManager);
        this.type = type;
        this.level = level;
    }

    private Gem(ITiledTextureRegion tr, VertexBufferObjectManager vbo) {
        super(0, 0, 66, 66, tr, vbo);
    }

    /**
     * Types 1 to 6 pick a gem region and 7 picks the star region; any other value falls back to
     * the type 1 region instead of failing.
     */
    private static ITiledTextureRegion selectTypeRegion(int pType) {
        switch (pType) {
            case 1:
                return ResourceManager.getInstance().textures.jewel1;
            case 2:
                return ResourceManager.getInstance().textures.jewel2;
            case 3:
                return ResourceManager.getInstance().textures.jewel3;
            case 4:
                return ResourceManager.getInstance().textures.jewel4;
            case 5:
                return ResourceManager.getInstance().textures.jewel5;
            case 6:
                return ResourceManager.getInstance().textures.jewel6;
            case 7:
                return ResourceManager.getInstance().textures.gameoverStar;
        }
        return ResourceManager.getInstance().textures.jewel1;
    }

    /**
     * Region for the pop and shrink sprites. It has no case 7, so type 7 and unknown types both
     * use the type 1 region.
     */
    private static ITiledTextureRegion pickRegion(int pType) {
        switch (pType) {
            case 1:
                return ResourceManager.getInstance().textures.jewelEliminate1;
            case 2:
                return ResourceManager.getInstance().textures.jewelEliminate2;
            case 3:
                return ResourceManager.getInstance().textures.jewelEliminate3;
            case 4:
                return ResourceManager.getInstance().textures.jewelEliminate4;
            case 5:
                return ResourceManager.getInstance().textures.jewelEliminate5;
            case 6:
                return ResourceManager.getInstance().textures.jewelEliminate6;
        }
        return ResourceManager.getInstance().textures.jewelEliminate1;
    }

    /**
     * Rounds to the nearest column: x 132 gives 2 + 0.5 = 2.5, which truncates to 2, and x 100
     * gives about 1.52 + 0.5 = 2.02, also column 2.
     */
    public final int getColumn() {
        return (int) (0.5f + ((this.getX() - 0) / 66));
    }

    public final void setState(int state) {
        this.state = state;
    }

    public final void placeAt(int row, int column) {
        setPosition(0 + (column * 66), 5 + (row * 66));
    }

    /**
     * Scale and alpha both run from 1 to 0 over half a second in parallel, and the listener then
     * sets state 3 and reports to the callback.
     */
    public final void fadeOut(final EntityListener callback) {
        ParallelEntityModifier fadeAndScale = new ParallelEntityModifier(new ScaleModifier(0.5F, 1.0F, 0.0F),
                new AlphaModifier(0.5F, 1.0F, 0.0F));
        registerEntityModifier(fadeAndScale);
        fadeAndScale.addModifierListener(new FadeOutListener(this, callback));
    }

    public final int getType() {
        return type;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    /**
     * Subtracts the 5 pixel top margin before rounding, so y 137 gives 132 / 66 + 0.5 = 2.5, which
     * truncates to row 2.
     */
    public final int getRow() {
        return (int) (0.5f + ((this.getY() - 5) / 66));
    }

    /**
     * Bounces to the target row in 0.4 s. If the gem is already there or still moving, nothing
     * happens and the request is not queued, so moving is only set when a modifier really starts.
     */
    public final void moveToRow(int row) {
        final float currentY = this.getY();
        final float endY = 5 + (row * 66);
        if (currentY != endY) {
            if (!moving) {
                moving = true;
                MoveModifier moveModifier = new MoveModifier(0.4F, this.getX(), this.getX(), currentY, endY, EaseBounceOut.getInstance());
                moveModifier.addModifierListener(new SettleListener(this));
                registerEntityModifier(moveModifier);
            }
        }
    }

    public final int getState() {
        return state;
    }

    /**
     * Uses the same guard as moveToRow but makes a linear one second fall, which MoveListener
     * clears instead of SettleListener.
     */
    public final void fallToRow(int row) {
        final float currentY = this.getY();
        final float endY = 5 + (row * 66);
        if (currentY != endY) {
            if (!moving) {
                moving = true;
                final MoveModifier moveModifier = new MoveModifier(1.0F, this.getX(), this.getX(), currentY, endY);
                moveModifier.addModifierListener(new MoveListener(this));
                this.registerEntityModifier(moveModifier);
            }
        }
    }

    public final int getLevel() {
        return level;
    }

    public final boolean isMoving() { return moving; }

    public final boolean isAnimating() { return animating; }

    /**
     * Stops the gem's own frame loop, such as a level loop or the explosion.
     */
    public final void stopEffects() {
        stopAnimation();
    }

    public final void playIdle() {
        switch (type) {
            case 7:
                animate(100L, true);
                break;
        }
    }

    /**
     * Loops tiles 5 to 8 at 100 ms each, marks the gem as animating and puts its state back to 0.
     */
    public final void playExplosion() {
        animating = true;
        animate(new long[]{100, 100, 100, 100}, new int[]{5, 6, 7, 8}, true);
        state = 0;
    }

    /**
     * Only a level 4 gem loops, alternating tiles 3 and 4 every 100 ms; level 3 does the same with
     * tiles 1 and 2 in playRowClearLoop.
     */
    public final void playColumnClearLoop() {
        if (level == 4)
            animate(new long[]{100, 100}, new int[]{3, 4}, true);
    }

    public final void playRowClearLoop() {
        if (level == 3)
            animate(new long[]{100, 100}, new int[]{1, 2}, true);
    }

    /**
     * Freezes the gem on tile 9 and attaches a looping overlay as a child at the gem's origin, so
     * the overlay moves and hides with the gem.
     */
    public final void playSparkle() {
        animating = true;
        setCurrentTileIndex(9);
        final AnimatedSprite sparkle = new AnimatedSprite(0, 0, ResourceManager.getInstance().textures.lightingJewel,
                GameResources.vertexBufferObjectManager);
        this.attachChild(sparkle);
        sparkle.animate(100L, true);
        state = 0;
    }

    /**
     * Only a level 5 gem gets the overlay, which cycles every 350 ms and stays attached as a
     * child.
     */
    public final void playShine() {
        if (level == 5) {
            final AnimatedSprite shine = new AnimatedSprite(0, 0, ResourceManager.getInstance().textures.timerJewel,
                    GameResources.vertexBufferObjectManager);
            shine.animate(350L, true);
            this.attachChild(shine);
        }
    }

    /**
     * The pop is attached to the gem's layer, not the gem, offset by (1, 2). This keeps it drawn
     * while the gem is hidden; it plays once.
     */
    public final void playPopAnimation() {
        final AnimatedSprite pop = new AnimatedSprite(1 + this.getX(), 2 + this.getY(), pickRegion(type),
                GameResources.vertexBufferObjectManager);
        getParent().attachChild(pop);
        pop.animate(100L, false, new PopFinishListener(this, pop));
    }

    /**
     * As with the pop, the sprite goes on the parent layer, here shifted 8 pixels up and left, and
     * plays once at 120 ms a frame. The gem must already be attached, or getParent() is null. Its
     * listener hides the gem but, unlike the pop, leaves the state unchanged.
     */
    public final void playShrinkAnimation() {
        final AnimatedSprite shrink = new AnimatedSprite(this.getX() - 8, this.getY() - 8, pickRegion(type),
                GameResources.vertexBufferObjectManager);
        getParent().attachChild(shrink);
        shrink.animate(120L, false, new ShrinkFinishListener(this, shrink));
    }
}
