package com.zaldalix.adtool;

import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;

import com.zaldalix.pelritec.util.GameResources;

import java.io.IOException;
import java.io.InputStream;

/**
 * The game's way to the ad tool and the outside services: assets, the store pages, the ad
 * network and the score service.
 */
public final class AssetStreams {
    /** Set by LoadingScene.setupCache; its otherLinks hold the more-games link. */
    public static AdController controller;

    /** Opens the asset as it is stored. */
    public static InputStream open(AssetManager assets, String path) throws IOException {
        return assets.open(path);
    }

    /** Back on the menu: quits. */
    public static void onMenuKey() {
        GameResources.activity.finish();
    }

    public static void openRatePage() {
        view("market://details?id=" + GameResources.activity.getPackageName());
    }

    /** Opens the "other" link the configuration gave for this app; nothing before it loaded. */
    public static void openMoreGames() {
        String link = controller == null ? null : controller.otherLinks.get(controller.packageName);
        if (link != null) {
            view(link);
        }
    }

    private static void view(String link) {
        GameResources.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    public static void registerScene(GameHost host) {
        AdNetwork.setHost(host);
    }

    public static void clearAds() {
        AdNetwork.clearAds();
    }

    public static void showInterstitial() {
        AdNetwork.showInterstitial();
    }

    public static void onGamePaused() {
        AdNetwork.onGamePaused();
    }

    public static void onLevelsOpened() {
        AdNetwork.onLevelsOpened();
    }

    public static void submitScore(int score) {
        ScoreService.submitScore(score);
    }

    public static void saveBonus(int bonus) {
        ScoreService.saveBonus(bonus);
    }
}
