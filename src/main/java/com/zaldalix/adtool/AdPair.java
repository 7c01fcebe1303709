package com.zaldalix.adtool;

/** The thumbnail and the icon of one ad entry; kept only when both loaded. */
final class AdPair {
    final AdImage thumb;
    final AdImage icon;

    AdPair(AdImage thumb, AdImage icon) {
        this.thumb = thumb;
        this.icon = icon;
    }
}
