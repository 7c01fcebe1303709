/*
 * Hosts the AndEngine game on a fixed 480x800 portrait camera. It loads shared resources and
 * sounds, then shows a loading scene as the child of an otherwise empty root Scene. Each
 * navigation method fades out the current scene and passes a callback object that carries this
 * activity and, where needed, a level or mode. Back presses go to the current child scene. Pausing
 * the activity pauses the music and any running game.
 */
package com.pelritec.game;

import android.view.KeyEvent;

import com.zaldalix.pelritec.resource.ResourceManager;
import com.zaldalix.pelritec.scene.FadeScene;
import com.zaldalix.pelritec.sound.SoundManager;
import com.zaldalix.pelritec.util.GameResources;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.SimpleLayoutGameActivity;

public class MainActivity extends SimpleLayoutGameActivity {

	/** The main scene of the game which is the root scene **/
	public Scene mainScene;

	/** The main screen scene for the player to navigate the applications **/
	MenuScene menuScene;

	/** The loading screen scene displays the loading words **/
	LoadingScene loadingScene;

	public LevelSelectScene levelSelectScene;

	/** The game screen scene that contains the game **/
	public GameScene gameScene;

	/** The callback handed to the loading scene **/
	private final Finishable finisher = new ActivityFinisher(this);

	final OnLevelSelectedListener levelSelectedListener = new LevelPickedListener(
			this);

	final OnToggleFinishedListener toggleListener = new MenuChoiceListener(this);

	/**
	 * Gives the loading scene a LoadingDoneCallback for this activity. loadingScene is created in
	 * onCreateResources, so that step must have run first.
	 */
	static void attachLoadingCallback(MainActivity activity) {
		activity.loadingScene.setCallback(new LoadingDoneCallback(activity));
	}

	/**
	 * The chosen level travels inside the callback handed to the level select scene's fade-out.
	 */
	public final void playLevel(int level) {
		this.levelSelectScene
				.fadeOut(new SceneSwitchCallback(this, level));
	}

	public final void showLevelSelect() {
		this.menuScene.fadeOut(new MenuSwitchCallback(this));
	}

	/**
	 * The mode value is carried by the callback given to the menu scene's fade-out.
	 */
	public final void playMode(int mode) {
		this.menuScene.fadeOut(new LevelSwitchCallback(this, mode));
	}

	/**
	 * gameScene must be non-null here, or this call throws a NullPointerException.
	 */
	public final void quitToMenu() {
		this.gameScene.fadeOut(new ResumeSceneCallback(this));
	}

	public final void leaveLevelSelect() {
		this.levelSelectScene.fadeOut(new HudSwitchCallback(this));
	}

	// ///////////////////////////////////////////////////////////////////////////////
	// ENGINE SETUP //
	// ///////////////////////////////////////////////////////////////////////////////

	@Override
	protected int getLayoutID() {
		// The layout must contain the render surface view whose id getRenderSurfaceViewID returns.
		return R.layout.activity_main;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutexample_rendersurfaceview;
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// Setup the camera for portrait mode
		final Camera camera = new Camera(0, 0, 480, 800);

		// The first argument turns on fullscreen. FillResolutionPolicy stretches the 480x800
		// camera over the whole surface without keeping its aspect ratio.
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(),
				camera);
		// Both music and sound are switched on, so SoundManager can play tracks and effects later.
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);

		// Only entities whose z value lies between -100 and 100 are drawn.
		camera.setZClippingPlanes(-100, 100);

		return engineOptions;
	}

	@Override
	protected void onCreateResources() {
		// Setup the resource manager
		GameResources.init(this);
		// This runs after GameResources.init(this), so the shared game resources exist before
		// sounds load and before the loading scene is built.
		ResourceManager.getInstance().soundLoader.loadSounds();
		this.loadingScene = new LoadingScene(this);
	}

	// Initialize and configure the main scene
	@Override
	protected Scene onCreateScene() {
		// The root scene shows each screen as its child scene; onKeyDown and onPause both read
		// that child.
		this.mainScene = new Scene();
		this.loadingScene.showBackground();
		this.mainScene.setChildScene(this.loadingScene);
		// RefreshHudRunnable is queued on the Android UI thread, not the engine's update thread.
		runOnUiThread(new RefreshHudRunnable(this));
		// The loading scene starts out with the finisher callback; attachLoadingCallback can later
		// give it a different one.
		this.loadingScene.setCallback(this.finisher);
		return this.mainScene;
	}

	@Override
	public void onGameDestroyed() {
		synchronized (this) {
			super.onGameDestroyed();
			// A scene reset is queued on the update thread, then System.exit(0) ends the whole
			// process instead of leaving that to Android.
			this.runOnUpdateThread(new ResetSceneRunnable(this));
			System.gc();
			System.exit(0);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The button sound plays for every key press, back or not.
		SoundManager.getInstance().playSound(
				ResourceManager.getInstance().sounds.buttonSound);
		// mainScene stays null until onCreateScene runs, so a back press before then goes to the
		// default handler.
		if (keyCode == KeyEvent.KEYCODE_BACK && this.mainScene != null) {
			// The current child scene must be a FadeScene. Back is handed to it, and its return
			// value decides whether the key is consumed.
			return ((FadeScene) this.mainScene.getChildScene())
					.handleKeyEvent(keyCode, event);
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// GameResources is set up again with this activity when its static reference is null,
		// before SoundManager is used.
		if (GameResources.activity == null) {
			GameResources.init(this);
		}

		SoundManager.getInstance().pauseMusic();

		// The game is paused only when it is the current child and is neither fading nor already
		// paused. This keeps pauseGame from showing the pause popup a second time.
		if (this.gameScene != null
				&& this.mainScene.getChildScene().equals(this.gameScene)) {

			if (!this.gameScene.isTransitioning()
					&& !this.gameScene.isPaused()) {
				this.gameScene.pauseGame();
			}
		}

	}

	@Override
	protected void onResume() {
		synchronized (this) {
			super.onResume();
			 // Music resumes only when the menu scene exists and is not fading; otherwise onResume
			 // does nothing beyond the superclass.
			 if (this.menuScene != null && !this.menuScene.isTransitioning()) {
			    if (GameResources.activity == null) {
			     GameResources.init(this);
			    }
			    SoundManager.getInstance().playMusic();
			   }
		}

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
