// Stand-in for the outside ad network: it keeps what the game hands it and shows nothing.
package com.zaldalix.adtool;

final class AdNetwork {
    /** The scene an ad would call back. */
    static GameHost host;
    static int clears;
    static int interstitials;
    static int pauses;
    static int levelOpenings;

    static void setHost(GameHost gameHost) {
        host = gameHost;
    }

    static void clearAds() {
        clears++;
    }

    static void showInterstitial() {
        interstitials++;
    }

    static void onGamePaused() {
        pauses++;
    }

    static void onLevelsOpened() {
        levelOpenings++;
    }
}
