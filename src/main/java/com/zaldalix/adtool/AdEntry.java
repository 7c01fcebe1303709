package com.zaldalix.adtool;

/** One advertised app from the configuration: its name, package and store link. */
final class AdEntry {
    final String name;
    final String packageName;
    final String link;

    AdEntry(String name, String packageName, String link) {
        this.name = name;
        this.packageName = packageName;
        this.link = link;
    }

    /** The entry's image file, the same under the server's and the cache's "d/" and "n/". */
    String getFileName() {
        return packageName + ".png";
    }
}
