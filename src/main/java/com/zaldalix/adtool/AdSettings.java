package com.zaldalix.adtool;

/** Fixed settings of the ad tool. */
final class AdSettings {
    /** Put in place of "gvn" in the configuration's "gensub=gvn" links. */
    static final String gensub = "adtool";
}
