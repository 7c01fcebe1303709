package com.zaldalix.adtool;

import android.content.Context;
import android.graphics.Bitmap;

/** A scaled ad image with the close icon shown on it and the entry it advertises. */
final class AdImage {
    final Bitmap image;
    final Bitmap closeIcon;
    final AdEntry entry;

    AdImage(Context context, Bitmap image, Bitmap closeIcon, AdEntry entry) {
        this.image = image;
        this.closeIcon = closeIcon;
        this.entry = entry;
    }
}
