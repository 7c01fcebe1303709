package com.zaldalix.adtool;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.WindowManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * Holds the ad configuration that AdConfigTask loads. The server comes from the "adtool.server"
 * meta-data of the manifest; the last configuration and the images are cached in the files dir.
 */
public final class AdController {
    private static String server;
    private static File cacheDir;

    private final Context context;
    final WindowManager windowManager;
    final String packageName;
    int firstInterval;
    int secondInterval;
    final List<String> configNames = new ArrayList<String>();
    final List<String> googleNames = new ArrayList<String>();
    final List<String> shortcutNames = new ArrayList<String>();
    final List<AdPair> adPairs = new ArrayList<AdPair>();
    final Map<String, String> otherLinks = new HashMap<String, String>();
    boolean ready;
    boolean loaded;
    String dayStamp;
    String hourStamp;

    public AdController(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        packageName = context.getPackageName();
        cacheDir = context.getFilesDir();
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA).metaData;
            server = meta == null ? null : meta.getString("adtool.server");
        } catch (PackageManager.NameNotFoundException e) {
            server = null;
        }
    }

    /** Starts AdConfigTask; with no server set the load ends at once, not ready. */
    public void load() {
        if (server == null || server.length() == 0) {
            ready = false;
            notifyLoaded();
        } else {
            new AdConfigTask(this, context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /** Marks the load as ended and wakes whoever waits on this controller. */
    synchronized void notifyLoaded() {
        loaded = true;
        notifyAll();
    }

    /** The cached copy of a file in the "d/" or "n/" folder, or null if there is none. */
    static InputStream openLocalStream(String file, String dir) {
        try {
            return new FileInputStream(new File(new File(cacheDir, dir), file));
        } catch (IOException e) {
            return null;
        }
    }

    static void saveLocalBitmap(Bitmap bitmap, String file, String dir) {
        File folder = new File(cacheDir, dir);
        folder.mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(new File(folder, file));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Fetches the named document from the server and keeps a copy for loadFallbackDocument. */
    static Document loadDocument(String name) {
        try {
            InputStream in = new URL(server.replaceAll("/$", "") + "/" + name).openStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            Document doc = parse(new ByteArrayInputStream(bytes.toByteArray()));
            FileOutputStream out = new FileOutputStream(new File(cacheDir, "adtoolcfg"));
            bytes.writeTo(out);
            out.close();
            return doc;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The copy of the last configuration loaded, or null if there is none. */
    static Document loadFallbackDocument() {
        try {
            return parse(new FileInputStream(new File(cacheDir, "adtoolcfg")));
        } catch (Exception e) {
            return null;
        }
    }

    private static Document parse(InputStream in) throws Exception {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
        } finally {
            in.close();
        }
    }

    static boolean isInstalled(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
