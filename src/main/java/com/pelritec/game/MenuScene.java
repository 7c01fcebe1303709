/*
 * Builds and runs the main menu. setupLayout sets the background and buttons, and every button
 * shares one MenuTouchListener. fadeIn clears paused and registers a repeating one-second
 * TimerHandler; fadeOut sets paused, which the touch listener checks, and unregisters that
 * handler. The static step methods each place sparkles at random listed spots, centring each
 * sprite on its point. updateToggleTiles matches the music and effect button tiles to the saved
 * sound preferences. Key events report menu key use only when no transition is running, and are
 * always passed on to the base scene.
 */
package com.pelritec.game;

import android.view.KeyEvent;

import com.zaldalix.adtool.AssetStreams;
import com.zaldalix.pelritec.animation.FadeScaleSprite;
import com.zaldalix.pelritec.animation.PopScaleSprite;
import com.zaldalix.pelritec.resource.ResourceManager;
import com.zaldalix.pelritec.scene.BouncySprite;
import com.zaldalix.pelritec.scene.BouncyTiledSprite;
import com.zaldalix.pelritec.scene.FadeCallback;
import com.zaldalix.pelritec.scene.FadeScene;
import com.zaldalix.pelritec.scene.TapListener;
import com.zaldalix.pelritec.preference.SoundPreferences;
import com.zaldalix.pelritec.util.GameResources;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.background.EntityBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.math.MathUtils;

public final class MenuScene extends FadeScene {
	/**
	 * Sparkle centres as {x, y}; each sprite is offset by half its size so it centres on the
	 * point.
	 */
	static final int[][] SPARKLE_SPOTS = {{82, 115}, {98, 139}, {64, 146}, {140, 184}, {110, 191}, {221, 231}, {255, 204}, {264, 223}, {289, 213}, {273, 229}, {334, 174}, {352, 201}, {325, 214}, {407, 112}, {370, 139}};
	/**
	 * Title sparkle centres as {x, y}. {192, 104} appears twice, so it is picked 2 times in 12.
	 */
	static final int[][] TITLE_SPARKLE_SPOTS = {{114, 59}, {119, 22}, {233, 82}, {265, 130}, {316, 49}, {380, 79}, {192, 104}, {251, 49}, {347, 71}, {135, 35}, {192, 104}, {325, 70}};
	BouncySprite playButton;
	BouncyTiledSprite musicButton;
	BouncyTiledSprite effectButton;
	BouncySprite levelButton;
	BouncyTiledSprite exitButton;
	BouncyTiledSprite mineralButton;
	BouncySprite timerButton;
	OnToggleFinishedListener listener;
	/**
	 * True from fadeOut until the next fadeIn; taps are ignored while it is set.
	 */
	boolean paused = false;
	/**
	 * Last tapped button: 0 play, 1 music, 2 effect, 4 level, 5 mineral, 6 timer;
	 * MenuTouchListener sets it before the bounce starts.
	 */
	int selectedIndex = 0;
	private final TapListener touchListener = new MenuTouchListener(this);
	/**
	 * Null until the first fadeIn; each fadeIn replaces it with a new handler.
	 */
	private TimerHandler sparkleTimer;

	public MenuScene(BaseGameActivity activity) {
		super(activity);
	}

	public static void noop() {
	}

	// Places one or two sparkles at distinct random spots.
	static void runTimerStep(MenuScene scene) {
		// Two draws can land on the same spawn; the repeat is skipped, so only one sparkle may
		// appear when count is 2.
		int count = MathUtils.random(1, 2);
		// Holds the spot indices already used in this step, so no spot gets two sparkles.
		List<Integer> usedSpawns = new ArrayList<>();
		for (int index = 0; index < count; index++) {
			// AndEngine's int MathUtils.random is inclusive at both ends, so this picks any of the
			// 15 spots.
			int spawn = MathUtils.random(0, SPARKLE_SPOTS.length - 1);
			if (!usedSpawns.contains(spawn)) {
				usedSpawns.add(spawn);
				PopScaleSprite sparkle = new PopScaleSprite(ResourceManager.getInstance().textures.sharkingAnimation, GameResources.vertexBufferObjectManager);
				// Centres the sprite on the point; for example, a 20-wide sparkle at x 82 is placed
				// at 72.
				sparkle.setPosition(SPARKLE_SPOTS[spawn][0] - sparkle.getWidth() / 2.0f, SPARKLE_SPOTS[spawn][1] - sparkle.getHeight() / 2.0f);
				sparkle.popAndDetach(scene);
			}
		}
	}

	// Places a title sparkle at a random spot.
	static void finishTimerStep(MenuScene scene) {
		// Same inclusive pick over the 12 title spots.
		int spawn = MathUtils.random(0, TITLE_SPARKLE_SPOTS.length - 1);
		FadeScaleSprite sparkle = new FadeScaleSprite(ResourceManager.getInstance().textures.titleSharkingAnimation, GameResources.vertexBufferObjectManager);
		// Centred on its point the same way as in runTimerStep.
		sparkle.setPosition(TITLE_SPARKLE_SPOTS[spawn][0] - sparkle.getWidth() / 2.0f, TITLE_SPARKLE_SPOTS[spawn][1] - sparkle.getHeight() / 2.0f);
		sparkle.playAndDetach(scene);
	}

	public final void setupLayout() {
		// The background sprite at the origin is wrapped in an EntityBackground so it is drawn
		// behind all children.
		EntityBackground background = new EntityBackground(new Sprite(0.0f, 0.0f, ResourceManager.getInstance().textures.background, GameResources.vertexBufferObjectManager));
		setBackground(background);

		// Each button repeats the same three steps: attach it so it draws, register it as a touch
		// area so it gets touches, and set the shared tap listener.
		playButton = new BouncySprite(153, 283, ResourceManager.getInstance().textures.arcadeIcon, GameResources.vertexBufferObjectManager);
		attachChild(playButton);
		registerTouchArea(playButton);
		playButton.setClickListener(touchListener);

		musicButton = new BouncyTiledSprite(102, 563, ResourceManager.getInstance().textures.musicIcon, GameResources.vertexBufferObjectManager);
		attachChild(musicButton);
		registerTouchArea(musicButton);
		musicButton.setClickListener(touchListener);

		effectButton = new BouncyTiledSprite(213, 563, ResourceManager.getInstance().textures.soundIcon, GameResources.vertexBufferObjectManager);
		attachChild(effectButton);
		registerTouchArea(effectButton);
		effectButton.setClickListener(touchListener);
		// Must run after musicButton and effectButton exist, since it sets their tiles.
		updateToggleTiles();

		timerButton = new BouncySprite(153, 460, ResourceManager.getInstance().textures.timerIcon, GameResources.vertexBufferObjectManager);
		attachChild(timerButton);
		registerTouchArea(timerButton);
		timerButton.setClickListener(touchListener);

		levelButton = new BouncySprite(153, 371, ResourceManager.getInstance().textures.mineralIcon, GameResources.vertexBufferObjectManager);
		attachChild(levelButton);
		registerTouchArea(levelButton);
		levelButton.setClickListener(touchListener);

		mineralButton = new BouncyTiledSprite(323, 563, ResourceManager.getInstance().textures.shareIcon, GameResources.vertexBufferObjectManager);
		attachChild(mineralButton);
		registerTouchArea(mineralButton);
		mineralButton.setClickListener(touchListener);

		// Binds each touch to the area it went down on, so later moves and the release go to the
		// same button.
		setTouchAreaBindingOnActionDownEnabled(true);
	}

	@Override
	public final void fadeOut(FadeCallback callback) {
		super.fadeOut(callback);
		// From here taps are dropped by MenuTouchListener while the menu fades out.
		paused = true;
		// The timer is still null if fadeIn never ran.
		if (sparkleTimer != null) {
			unregisterUpdateHandler(sparkleTimer);
		}
	}

	public final void setListener(OnToggleFinishedListener listener) {
		this.listener = listener;
	}

	@Override
	public final boolean handleKeyEvent(int keyCode, KeyEvent event) {
		boolean transitioning = isTransitioning();
		if (!transitioning) {
			AssetStreams.onMenuKey();
		}
		boolean handled = super.handleKeyEvent(keyCode, event);
		return handled;
	}

	@Override
	public final void fadeIn(FadeCallback callback) {
		super.fadeIn(callback);
		paused = false;
		// Fires every 1.0 seconds and repeats until fadeOut unregisters it.
		sparkleTimer = new TimerHandler(1.0f, true, new SparkleTimerCallback(this));
		registerUpdateHandler(sparkleTimer);
	}

	public final void updateToggleTiles() {
		// Tile 0 means on and 1 means off. musicButton follows music, and effectButton follows
		// effects.
		if (SoundPreferences.getInstance(GameResources.activity).isMusicOn()) {
			musicButton.setCurrentTileIndex(0);
		} else {
			musicButton.setCurrentTileIndex(1);
		}
		if (SoundPreferences.getInstance(GameResources.activity).isEffectOn()) {
			effectButton.setCurrentTileIndex(0);
		} else {
			effectButton.setCurrentTileIndex(1);
		}
	}
}
