/*
 * Builds and runs a level picker that pages sideways. setupLayout lays out a 2400-pixel-wide strip
 * of five 480-pixel pages, each holding a 4 by 5 grid of cards: a tappable LevelTileButton for
 * each level the database returns and a plain card for each cell left over. onSceneTouchEvent
 * drags the strip under the finger and, on release, flings or snaps it to a page, keeping
 * currentPage and the five page-indicator sprites in step. fadeIn and fadeOut start and stop a
 * repeating timer that spawns pop animations. setupLayout has to run before any touch or fade,
 * since those paths use the strip and the indicator sprites it creates.
 */
package com.pelritec.game;

import android.view.KeyEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import com.zaldalix.pelritec.entity.card.CardState;
import com.zaldalix.pelritec.entity.card.CardView;
import com.zaldalix.pelritec.scene.FadeCallback;
import com.zaldalix.pelritec.scene.FadeScene;
import com.zaldalix.pelritec.resource.GameDatabase;
import com.zaldalix.pelritec.util.GameResources;
import com.zaldalix.pelritec.resource.ResourceManager;

import java.util.List;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.EntityBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.Color;

public final class LevelSelectScene extends FadeScene implements IOnSceneTouchListener {
    public static void noop() {
    }

    private AnimatedSprite starSprite1;
    private AnimatedSprite starSprite2;
    private AnimatedSprite starSprite3;
    private AnimatedSprite starSprite4;
    private AnimatedSprite starSprite5;
    /**
     * Cleared in fadeIn and set in fadeOut.
     */
    boolean paused;
    private Rectangle pageContainer;
    /**
     * Raw list from GameDatabase; each element is cast to CardState when its card is built, so it
     * must hold only CardState objects.
     */
    private List levels;
    private int pageCount;
    private VelocityTracker velocityTracker;
    /**
     * x of the previous touch event, not of the press: each move resets it, so every move shifts
     * the strip only by the distance travelled since the last event.
     */
    private float touchStartX;
    /**
     * Page index stored as zero or negative: page n of the strip is -n, so the strip's resting x
     * is currentPage * 480, from 0 down to -1920 with five pages.
     */
    private int currentPage;
    /**
     * Read by TileClickListener once a tile's tap animation ends; may be null.
     */
    OnLevelSelectedListener levelListener;
    /**
     * Created anew in each fadeIn and unregistered in fadeOut.
     */
    private TimerHandler spawnTimer;

    /**
     * System touch slop in pixels, scaled for the screen; LevelTileButton treats a press as a tap
     * while it stays within 1.2 times this value.
     */
    int touchSlop;

    public LevelSelectScene(final BaseGameActivity act) {
        super(act);
        currentPage = 0;
        paused = false;
    }

    /**
     * Sets tile 0 on the indicator sprite for the given page and tile 1 on the other four: page 0
     * lights starSprite1 and -1 lights starSprite2, down to -4 for starSprite5. Any other value
     * leaves the sprites as they were.
     */
    private void updateStars(int page) {
        switch (page) {
            case 0:
                resetStars();
                break;
            case -2:
                starSprite1.setCurrentTileIndex(1);
                starSprite2.setCurrentTileIndex(1);
                starSprite3.setCurrentTileIndex(0);
                starSprite4.setCurrentTileIndex(1);
                starSprite5.setCurrentTileIndex(1);
                break;
            case -4:
                starSprite1.setCurrentTileIndex(1);
                starSprite2.setCurrentTileIndex(1);
                starSprite3.setCurrentTileIndex(1);
                starSprite4.setCurrentTileIndex(1);
                starSprite5.setCurrentTileIndex(0);
                break;
            case -1:
                starSprite1.setCurrentTileIndex(1);
                starSprite2.setCurrentTileIndex(0);
                starSprite3.setCurrentTileIndex(1);
                starSprite4.setCurrentTileIndex(1);
                starSprite5.setCurrentTileIndex(1);
                break;
            case -3:
                starSprite1.setCurrentTileIndex(1);
                starSprite2.setCurrentTileIndex(1);
                starSprite3.setCurrentTileIndex(1);
                starSprite4.setCurrentTileIndex(0);
                starSprite5.setCurrentTileIndex(1);
                break;
            default:
                break;
        }
    }

    /**
     * Twelve x, y points; SpawnTimerCallback picks one at random as the centre of each pop sprite.
     */
    static final int[][] buttonPositions = {
            {95, 32}, {187, 23}, {252, 33}, {368, 30},
            {321, 49},
            {96, 79}, {190, 73}, {285, 70}, {382, 63},
            {152, 46}, {243, 50},
            {118, 54}
    };

    /**
     * Gives the same tiles as updateStars(0), with the first indicator on tile 0 and the rest on
     * tile 1; used to set the starting state.
     */
    private void resetStars() {
        starSprite1.setCurrentTileIndex(0);
        starSprite2.setCurrentTileIndex(1);
        starSprite3.setCurrentTileIndex(1);
        starSprite4.setCurrentTileIndex(1);
        starSprite5.setCurrentTileIndex(1);
    }

    public final void setupLayout() {
        //Define the touchSlop
        touchSlop = ViewConfiguration.get(GameResources.activity)
                .getScaledTouchSlop();

        setBackground(
                new EntityBackground(
                        new Sprite(0, 0,
                                ResourceManager.getInstance().textures.levelSceneBg,
                                GameResources.vertexBufferObjectManager)));
        // Five pages of 20 cells give exactly 100 cells, which matches the cap on levelPos below.
        pageCount = 5;
        levels = GameDatabase.getInstance(GameResources.activity).getLevels();

        // One strip holds all pages side by side, 480 wide each; paging only moves this
        // rectangle's x, so every card moves with it.
        pageContainer = new Rectangle(0, 0, 480 * pageCount, 800, GameResources.vertexBufferObjectManager);
        pageContainer.setColor(Color.TRANSPARENT);

        int levelPos = 0;
        lPage:
        for (int page = 0; page < pageCount; page++) {
                    // There are 20 levels on each page: 4 columns x 5 rows.
                    for (int row = 0; row < 5; row++) {
                        for (int col = 0; col < 4; col++) {
                            float PADDING_LEFT = 30f;
                            float PADDING_TOP = 148f;
                            CardView cardView;
                            // Each cell is 110 pixels square, offset by 30, 148 on its page; for
                            // example page 1, column 2, row 3 sits at x 30 + 480 + 220 = 730, y
                            // 148 + 330 = 478.
                            float x = PADDING_LEFT + 480 * page + 110f * col;
                            float y = PADDING_TOP + 110f * row;
                            // Cells with a matching database entry become tappable tiles
                            // registered as touch areas; later cells get a bare CardState numbered
                            // by levelPos and are not registered, so they never receive touches.
                            if (levelPos <= levels.size() - 1) {
                                cardView = new LevelTileButton(
                                        this,
                                        (CardState) levels.get(levelPos),
                                        x,
                                        y);
                                registerTouchArea(cardView);
                                cardView.refresh();
                            } else {
                                CardState state = new CardState();
                                state.setLevel(levelPos);
                                cardView = new CardView(state, x, y);
                                cardView.refresh();
                            }
                            pageContainer.attachChild(cardView);
                            levelPos++;
                            // Stops after the hundredth cell even if the database holds more
                            // levels, so entries past index 99 get no card.
                            if (levelPos >= 100) {
                                // At most 100 levels: stop filling all pages
                                break lPage;
                            }
                        }
                    }
                }
        attachChild(pageContainer);
        // Binding on action down keeps routing a press's later move and up events to the card
        // where it started, which LevelTileButton relies on to compare the press x with the
        // release x.
        setTouchAreaBindingOnActionDownEnabled(true);
        setOnSceneTouchListener(this);

        //create star sprite
        starSprite1 = new AnimatedSprite(0, 0, ResourceManager.getInstance().textures.levelPage1, GameResources.vertexBufferObjectManager);
        starSprite2 = new AnimatedSprite(0, 0, ResourceManager.getInstance().textures.levelPage2, GameResources.vertexBufferObjectManager);
        starSprite3 = new AnimatedSprite(0, 0, ResourceManager.getInstance().textures.levelPage3, GameResources.vertexBufferObjectManager);
        starSprite4 = new AnimatedSprite(0, 0, ResourceManager.getInstance().textures.levelPage4, GameResources.vertexBufferObjectManager);
        starSprite5 = new AnimatedSprite(0, 0, ResourceManager.getInstance().textures.levelPage5, GameResources.vertexBufferObjectManager);

        attachChild(starSprite1);
        attachChild(starSprite2);
        attachChild(starSprite3);
        attachChild(starSprite4);
        attachChild(starSprite5);

        // The five indicators sit in a row at y 695, about 38 pixels apart, from x 153 to 306.
        starSprite5.setPosition(306, 695);
        starSprite4.setPosition(267, 695);
        starSprite3.setPosition(230, 695);
        starSprite2.setPosition(192, 695);
        starSprite1.setPosition(153, 695);
        // Starts with page 0's indicator state, to match currentPage 0.
        resetStars();
    }



    @Override
    public final void fadeOut(FadeCallback callback) {
        super.fadeOut(callback);
        // Stops the pop spawns; the timer removed is the one registered by the latest fadeIn.
        paused = true;
        unregisterUpdateHandler(spawnTimer);
    }

    public final void setLevelListener(final OnLevelSelectedListener listener) {
        this.levelListener = listener;
    }

    @Override
    public final boolean handleKeyEvent(final int keyCode, final KeyEvent event) {
        // Any key event while no fade is running asks the activity to leave level select; the
        // event still goes to FadeScene afterwards.
        if (!isTransitioning()) {
            GameResources.activity.leaveLevelSelect();
        }
        return super.handleKeyEvent(keyCode, event);
    }

    @Override
    public final void fadeIn(final FadeCallback callback) {
        super.fadeIn(callback);
        paused = false;
        // Repeats every second; a new handler for each fadeIn keeps spawnTimer pointing at the one
        // that fadeOut must remove.
        spawnTimer = new TimerHandler(1, true, new SpawnTimerCallback(this));
        registerUpdateHandler(spawnTimer);
    }

    @Override
    public final boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
        boolean isHandled = true;
        // Obtained lazily at the first event of a gesture and recycled on release, so each gesture
        // measures velocity from its own events only.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }

        velocityTracker.addMovement(pSceneTouchEvent.getMotionEvent());
        float touchX = pSceneTouchEvent.getX();

        if (pSceneTouchEvent.isActionDown()) {
            touchStartX = touchX;

        } else if (pSceneTouchEvent.isActionMove()) {
            // The new strip x is the old x plus the finger's travel since the last event, clamped
            // between 0 (first page) and -(pageCount - 1) * 480 (last page); with five pages a
            // drag to -2100 stops at -1920.
            float off = touchX - touchStartX + pageContainer.getX();
            float x = 0;
            if (off >= 0) {
                x = 0;
            } else if (off <= -(pageCount - 1) * 480) {
                x = -480 * (pageCount - 1);
            } else {
                x = off;
            }

            pageContainer.setX(x);
            touchStartX = touchX;

        } else if (pSceneTouchEvent.isActionUp()) {

            // Velocity in pixels per second; a positive value means the finger moved right, which
            // brings earlier pages into view.
            velocityTracker.computeCurrentVelocity(1000);
            int VEL_THRESHOLD = 600;
            // A fast right fling moves one page back toward page 0 and stays at 0 if already
            // there.
            if ((int) velocityTracker.getXVelocity() > VEL_THRESHOLD) {
                if (currentPage >= 0) {
                    currentPage = 0;
                } else {
                    currentPage++;
                }
                pageContainer.registerEntityModifier(
                        new MoveModifier(
                                0.5f,
                                pageContainer.getX(),
                                currentPage * 480,
                                0,
                                0));
                updateStars(currentPage);
            }else if ((int) velocityTracker.getXVelocity() < -VEL_THRESHOLD) {
                if (currentPage <= -(pageCount - 1)) {
                    currentPage = -(pageCount - 1);
                } else {
                    currentPage--;
                }
                pageContainer.registerEntityModifier(
                        new MoveModifier(
                                0.5f,
                                pageContainer.getX(),
                                currentPage * 480,
                                0,
                                0));
                updateStars(currentPage);
            } else {
                // the page was dragged and not fling. Find closest page
                float pageX = pageContainer.getX();
                // rint rounds halves to the even integer: x -700 gives -1.46 and page -1, snapping
                // to -480, while x -720 gives exactly -1.5 and page -2.
                int p = (int) Math.rint(pageX / 480);
                currentPage = p;
                pageContainer.registerEntityModifier(
                        new MoveModifier(
                                0.5f,
                                pageX,
                                p * 480,
                                0,
                                0));
                updateStars(currentPage);
            }
            // Release the vtracker
            if (velocityTracker != null) {
                // recycle hands the tracker back to Android's pool; clearing the field makes the
                // next gesture obtain a new one.
                velocityTracker.recycle();
                velocityTracker = null;
            }
        }
        // Every event is reported as handled.
        return isHandled;
    }
}
