package com.pelritec.game;

import android.view.KeyEvent;

import com.zaldalix.adtool.AssetStreams;
import com.zaldalix.adtool.GameHost;
import com.zaldalix.pelritec.board.ActionCallback;
import com.zaldalix.pelritec.board.GameBoard;
import com.zaldalix.pelritec.board.MineralBoard;
import com.zaldalix.pelritec.board.GemBoard;
import com.zaldalix.pelritec.board.IntCallback;
import com.zaldalix.pelritec.board.PropBoard;
import com.zaldalix.pelritec.board.Refreshable;
import com.zaldalix.pelritec.board.TileActionListener;
import com.zaldalix.pelritec.countdown.CountdownFactory;
import com.zaldalix.pelritec.countdown.CountdownSprite;
import com.zaldalix.pelritec.hud.BonusPanel;
import com.zaldalix.pelritec.hud.CounterPanel;
import com.zaldalix.pelritec.hud.TimerPanel;
import com.zaldalix.pelritec.hud.LevelPanel;
import com.zaldalix.pelritec.popup.BonusGameOverPopup;
import com.zaldalix.pelritec.popup.ChoiceCallback;
import com.zaldalix.pelritec.popup.PausePopup;
import com.zaldalix.pelritec.popup.GameOverPopup;
import com.zaldalix.pelritec.popup.LevelCompletePopup;
import com.zaldalix.pelritec.popup.PanelCallback;
import com.zaldalix.pelritec.popup.ScoreGameOverPopup;
import com.zaldalix.pelritec.popup.StarSelectionListener;
import com.zaldalix.pelritec.resource.GameDatabase;
import com.zaldalix.pelritec.resource.ResourceManager;
import com.zaldalix.pelritec.scene.FadeScene;
import com.zaldalix.pelritec.scene.BouncySprite;
import com.zaldalix.pelritec.scene.TapListener;
import com.zaldalix.pelritec.scene.ValueListener;
import com.zaldalix.pelritec.sound.SoundManager;
import com.zaldalix.pelritec.util.EntityRemover;
import com.zaldalix.pelritec.util.GameResources;
import com.zaldalix.pelritec.util.Logger;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.background.EntityBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Game screen for the three modes chosen in startMode. Mode 0 uses GameBoard with a level panel,
 * mode 1 uses MineralBoard with a bonus panel, and mode 2 uses PropBoard with a timer panel.
 */
public class GameScene extends FadeScene implements GameHost {

    /**
     * The Tag string to identify classes in the logger
     **/
    static final String TAG = GameScene.class.getSimpleName();

    public CountdownSprite countdown;
    /**
     * The type of the game that needs to be run as well as the stage to start
     * on
     **/
    int gameMode = 0, startLevel = 1;
    /**
     * The gem board that will contain all of the gem information
     **/
    public GemBoard board;
    /**
     * The counter panel to display the score and statistics to the player
     **/
    CounterPanel counterPanel;
    /**
     * The header bar sprite
     **/
    private Sprite headerBar;

    /**
     * The state of whether the game is paused or not
     **/
    boolean paused = false;

    /**
     * The popup shown while the game is paused
     **/
    private PausePopup pausePopup;

    /**
     * The pause button to invoke the pause overlay
     **/
    BouncySprite pauseButton;
    /**
     * The current score of the game
     **/
    int score;

    private final TapListener pauseTapListener = new PauseButtonListener(this);
    private final ChoiceCallback choiceCallback = new PauseMenuListener(this);
    private final Refreshable boardListener = new LevelBoardListener(this);
    private final StarSelectionListener starSelectionListener = new ResultStarListener(this);
    private final ValueListener countdownListener = new CountdownValueListener(this);
    final PanelCallback panelCallback = new ResultPanelCallback(this);
    private final IntCallback intCallback = new ScoreChangeListener(this);
    private final ActionCallback actionCallback = new BoardStateListener(this);
    private final TileActionListener tileListener = new TileTapListener(this);

    /**
     * Creates the game scene
     *
     * @param activity the owning activity
     */
    public GameScene(final BaseGameActivity activity) {
        super(activity);
    }

    /**
     * Shows the game over popup with the final results of the mode
     **/
    static void showGameOverPopup(GameScene scene) {
        GameOverPopup popup;
        // Mode 1 gets the bonus popup, while modes 0 and 2 share the score popup. Only mode 0
        // plays the game over sound.
        if (scene.gameMode == 1) {
            popup = new BonusGameOverPopup(GameResources.vertexBufferObjectManager);
        } else {
            popup = new ScoreGameOverPopup(GameResources.vertexBufferObjectManager);
        }
        if (scene.gameMode == 0) {
            SoundManager.getInstance().playSound(
                    ResourceManager.getInstance().sounds.failedSound);
        }
        popup.build();
        popup.show(null);
        scene.board.onNewGame();
        if (scene.gameMode == 1) {
            int bestBonus = GameDatabase.getInstance(GameResources.activity).getMineralBestDeep();
            int bonus = scene.counterPanel.getDepth();
            // The stored best bonus is overwritten only when strictly beaten; otherwise the old
            // best is shown.
            if (bestBonus < bonus) {
                ((BonusGameOverPopup) popup).setScores(scene.score,
                        scene.counterPanel.getTopValue() > scene.score ? scene.counterPanel.getTopValue() : scene.score,
                        scene.counterPanel.getDepth(), bonus);
                GameDatabase.getInstance(GameResources.activity).setMineralBestDeep(bonus);
            } else {
                ((BonusGameOverPopup) popup).setScores(scene.score,
                        scene.counterPanel.getTopValue() > scene.score ? scene.counterPanel.getTopValue() : scene.score,
                        scene.counterPanel.getDepth(), bestBonus);
            }
        } else {
            // The best shown is the larger of the stored high score and this game's score, e.g.
            // 900 and 1200 show 1200.
            popup.setScores(scene.score,
                    scene.counterPanel.getTopValue() > scene.score ? scene.counterPanel.getTopValue() : scene.score);
        }
        popup.setCallback(scene.panelCallback);
        scene.attachChild(popup);
    }

    /**
     * Stops the timers and disables touch on the board and the pause button
     **/
    private void freezeScene() {
        Logger.debug(TAG, " [pauseGame] ");
        this.paused = true;
        this.board.stopTimer();
        unregisterTouchArea(this.board);
        this.countdown.stop();
        unregisterTouchArea(this.pauseButton);
    }

    @Override
    public final void onButton(int code) {
        countdown.addTime(code);
        resumeGame();
    }

    /**
     * gameMode must be 0, 1 or 2. Any other value leaves counterPanel null, and arrange() below
     * throws.
     */
    public final void startMode(int gameMode, int startLevel) {
        // Store the game mode and start level
        this.gameMode = gameMode;
        this.startLevel = startLevel;

        // Create the background sprite depending on the mode
        final Sprite bgSprite;
        if (this.gameMode == 0) {

            bgSprite = new Sprite(0, 0, ResourceManager.getInstance().textures.arcadeSceneBg,
                    GameResources.vertexBufferObjectManager);
        } else if (this.gameMode == 2) {

            bgSprite = new Sprite(0, 0, ResourceManager.getInstance().textures.timerSceneBg,
                    GameResources.vertexBufferObjectManager);
        } else {

            bgSprite = new Sprite(0, 0, ResourceManager.getInstance().textures.mineralSceneBg,
                    GameResources.vertexBufferObjectManager);
            // Only the full background is stretched, to the 480 x 800 camera size set in
            // MainActivity.
            bgSprite.setWidth(480);
            bgSprite.setHeight(800);

        }
        Sprite boardFrame = new Sprite(9, 70, ResourceManager.getInstance().textures.gameChessboard, GameResources.vertexBufferObjectManager);
        bgSprite.attachChild(boardFrame);
        this.setBackground(new EntityBackground(bgSprite));

        // Create the game board depending on the game mode
        if (this.gameMode == 1) {
            this.board = new MineralBoard();
            ((MineralBoard) this.board).setTileListener(tileListener);
        } else if (this.gameMode == 0) {
            this.board = new GameBoard(this.startLevel);
            ((GameBoard) this.board).setGameListener(boardListener);
        } else {

            this.board = new PropBoard();

        }

        this.board.build();
        registerTouchArea(this.board);
        attachChild(this.board);
        this.board.setScoreListener(this.intCallback);
        this.board.setStateListener(this.actionCallback);
        // Attached after the board so the overlay draws on top of it.
        if (this.gameMode == 1) {
            Sprite mask = new Sprite(0, 0, ResourceManager.getInstance().textures.mineralSceneBg2, GameResources.vertexBufferObjectManager);
            attachChild(mask);
        }
        // Create the statistics counter based on the game mode as well
        switch (this.gameMode) {
            case 0:
                this.counterPanel = new LevelPanel();
                break;
            case 1:
                this.counterPanel = new BonusPanel();
                break;
            case 2:
                this.counterPanel = new TimerPanel();
                break;
            default:
                this.counterPanel = null;
                break;
        }

        // Update the counter panel values. The top one is the high score for
        // the mode
        this.counterPanel.arrange();

        // Stays 0 for any mode outside 0 to 2.
        int highestScore = 0;
        if (this.gameMode == 0) {
            this.counterPanel.setLevelValue(this.startLevel);
            highestScore = GameDatabase.getInstance(GameResources.activity).getLevelBestScore();
        } else if (this.gameMode == 1) {
            this.counterPanel.reset();
            highestScore = GameDatabase.getInstance(GameResources.activity).getMineralBestScore();
        } else if (this.gameMode == 2) {

            highestScore = GameDatabase.getInstance(GameResources.activity).getTimerBestScore();
        }

        this.counterPanel.setBottomValue(0);
        this.counterPanel.setTopValue(highestScore);
        attachChild(this.counterPanel);

        // Create the header bar
        this.headerBar = new Sprite(0, 54, ResourceManager.getInstance().textures.titleSeparator,
                GameResources.vertexBufferObjectManager);
        attachChild(this.headerBar);

        // Create the countdown bar for the stage
        CountdownFactory.getInstance();
        this.countdown = CountdownFactory.createCountdown(this.startLevel);

        this.countdown.setListener(this.countdownListener);
        attachChild(this.countdown);

        // Add in the pause button
        this.pauseButton = new BouncySprite(386, 8, ResourceManager.getInstance().textures.gamePause,
                GameResources.vertexBufferObjectManager);
        this.pauseButton.setClickListener(this.pauseTapListener);
        registerTouchArea(this.pauseButton);
        attachChild(this.pauseButton);

        // Attached last so the pause popup draws above every other child. It starts hidden.
        this.pausePopup = new PausePopup(GameResources.vertexBufferObjectManager);
        attachChild(this.pausePopup);
        this.pausePopup.createButtons();
        this.pausePopup.setListener(this.choiceCallback);
        this.pausePopup.setVisible(false);
    }

    public final void showResult(int bestScore, int timeBonus, int score, int stars) {
        this.freezeScene();

        final LevelCompletePopup levelComplete = new LevelCompletePopup(GameResources.vertexBufferObjectManager);

        levelComplete.initLayout();
        levelComplete.updateStats(bestScore, timeBonus, score);
        levelComplete.show(new LevelCompleteCallback(this, levelComplete, stars, score, bestScore));
        this.attachChild(levelComplete);
        levelComplete.setListener(starSelectionListener);
    }

    @Override
    public final boolean handleKeyEvent(final int keyCode,
                                        final KeyEvent event) {

        // Any key reaching here pauses a running game and shows an interstitial. While switching
        // or already paused, the key only goes to the base handler.
        if (!this.isTransitioning() && !this.paused) {
            this.pauseGame();
            AssetStreams.showInterstitial();
        }

        return super.handleKeyEvent(keyCode, event);
    }

    /**
     * Retrieves the paused state of the game
     *
     * @return Returns true if the game is paused or false otherwise
     **/
    public final boolean isPaused() {
        return this.paused;
    }

    /**
     * Stops the game and clears the board when the game is over
     **/
    public final void onGameOver() {
        Logger.debug(TAG, " [onGameOver] ");
        this.countdown.stop();
        this.freezeScene();
        this.board.hideSelector();
        // Touch is already off from freezeScene, so no taps reach the board while gems are
        // removed.
        board.removeGems(new GameOverFadeListener(this));
    }

    /**
     * Detaches the entities of the scene
     */
    public final void detachViews() {

        EntityRemover.detachEntity((IEntity) this.pauseButton);
        EntityRemover.detachEntity((IEntity) this.pausePopup);
        EntityRemover.detachEntity((IEntity) this.counterPanel);
        EntityRemover.detachEntity((IEntity) this.countdown);
        EntityRemover.detachEntity((IEntity) this.board);
    }

    public final void restartGame() {

        AssetStreams.clearAds();
        this.board.restart();
        // Re-register anything that has been cleared
        registerTouchArea(this.pauseButton);
        // Hide the pause popup
        if (this.pausePopup.isShowing()) {
            this.pausePopup.hide(null);
        }
        // Load the current high score
        int highest = 0;
        if (this.gameMode == 0) {
            highest = GameDatabase.getInstance(GameResources.activity).getLevelBestScore();
        } else if (this.gameMode == 1) {
            highest = GameDatabase.getInstance(GameResources.activity).getMineralBestScore();
        } else if (this.gameMode == 2) {
            highest = GameDatabase.getInstance(GameResources.activity).getTimerBestScore();
        }
        this.counterPanel.setTopValue(highest);
        // Reset the timer bar and pause state to false
        this.countdown.reset();
        // Update the game state and stats
        this.counterPanel.setBottomValue(0);
        if (this.gameMode == 1) this.counterPanel.reset();
        this.score = 0;
        // freezeScene unregistered the board, so it must be registered again before play
        // continues.
        registerTouchArea(this.board);
        this.paused = false;
    }

    public final void resumeGame() {
        this.paused = false;
        Logger.debug(TAG, " [resumeGame] ");
        this.board.startTimer();
        registerTouchArea(this.pauseButton);
        this.countdown.start();
        registerTouchArea(this.board);
        if (pausePopup.isShowing()) {
            this.pausePopup.hide(null);
        }

    }

    public final void pauseGame() {
        freezeScene();
        // Guarded so repeated pause calls do not show the popup twice.
        if (!pausePopup.isShowing()) {
            this.pausePopup.show(null);
        }

    }

    public final void registerSelf() {
        // The board slides in first. Then ads are cleared and this scene is registered with
        // AssetStreams as the host.
        this.board.slideIn(new BoardSlideInListener(this));
        AssetStreams.clearAds();
        AssetStreams.registerScene(this);
    }
}
