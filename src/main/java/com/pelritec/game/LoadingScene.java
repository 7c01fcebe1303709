/*
 * Shows a loading background and starts loading in the background: showBackground sets the loading
 * image, startLoading hands this scene to a new CacheLoadTask, and setupCache creates the ad
 * tool's controller, stores it in AssetStreams.controller and starts its load. The Finishable
 * passed to setCallback is kept in callback.
 */
package com.pelritec.game;

import com.zaldalix.adtool.AdController;
import com.zaldalix.adtool.AssetStreams;
import com.zaldalix.pelritec.scene.FadeScene;
import com.zaldalix.pelritec.util.GameResources;
import com.zaldalix.pelritec.resource.ResourceManager;

import org.andengine.entity.scene.background.EntityBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.ui.activity.BaseGameActivity;

public class LoadingScene extends FadeScene {
    private static final String TAG = LoadingScene.class.getSimpleName();
    Finishable callback;

    public LoadingScene(BaseGameActivity act) {
        super(act);
    }

    public static void releaseAll() {
    }
    public final void setCallback(Finishable co) {
        callback = co;
    }

    public final void showBackground() {
        setBackground(
                new EntityBackground(
                        new Sprite(0, 0,
                                ResourceManager.getInstance().soundLoader.loadingImage,
                                GameResources.vertexBufferObjectManager)));
    }

    /**
     * Creates a new task on each call, so calling this twice starts two loads.
     */
    public final void startLoading() {
        new CacheLoadTask(this).execute();
    }

    /**
     * Runs on CacheLoadTask's thread before the textures load: creates the ad tool's controller
     * and starts loading its configuration.
     */
    public final void setupCache() {
        AssetStreams.controller = new AdController(GameResources.activity);
        AssetStreams.controller.load();
    }


}
