package com.zaldalix.adtool;

/** The game scene the ad tool calls back, e.g. with the time a watched ad earns. */
public interface GameHost {
    void onButton(int code);
}
