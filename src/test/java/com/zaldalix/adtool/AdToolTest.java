/*
 * Tests the ad configuration load and the store links. setUp builds a MainActivity and shares it
 * through GameResources.activity. setupCache runs the loading scene's cache step, then waits on
 * AssetStreams.controller until its loaded flag is set. serve starts a local HTTP server that
 * answers paths from a map, and writes the server's address into the app's meta-data under
 * "adtool.server", so the load reads its configuration and images from there. Tests that never
 * call serve run the same load with no server set.
 */
package com.zaldalix.adtool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.pelritec.game.LoadingScene;
import com.pelritec.game.MainActivity;
import com.sun.net.httpserver.HttpServer;
import com.zaldalix.pelritec.util.GameResources;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdToolTest {
    private MainActivity activity;
    private HttpServer server;

    @Before
    public void setUp() {
        // get() without setup() creates the activity but runs none of its lifecycle callbacks, so
        // only the steps each test calls take place.
        activity = Robolectric.buildActivity(MainActivity.class).get();
        GameResources.activity = activity;
    }

    @After
    public void tearDown() {
        // Null when the test never served files, or when it stopped the server itself and cleared
        // the field.
        if (server != null) {
            server.stop(0);
        }
    }

    /** Runs the game's cache step and waits for the ad configuration load to end. */
    private AdController setupCache() throws InterruptedException {
        new LoadingScene(activity).setupCache();
        AdController controller = AssetStreams.controller;
        // wait needs the controller's monitor. The loop waits at most 100 times for 100 ms each,
        // about ten seconds, and ends as soon as loaded turns true.
        synchronized (controller) {
            for (int i = 0; i < 100 && !controller.loaded; i++) {
                controller.wait(100);
            }
        }
        // Fails the test if the load did not end within the waits.
        assertTrue(controller.loaded);
        return controller;
    }

    /**
     * A blank transparent image of the given size, encoded as PNG bytes, so the tests can check
     * how its width and height are scaled.
     */
    private static byte[] png(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB), "png", out);
        return out.toByteArray();
    }

    @Test
    public void opensAssetAsStored() throws Exception {
        // The path is relative to the working directory of the test run. The asset must come back
        // byte for byte as it is stored.
        byte[] stored = Files.readAllBytes(Paths.get("src/main/assets/b.p"));
        assertArrayEquals(stored, AssetStreams.open(activity.getAssets(), "b.p").readAllBytes());
    }

    /** Serves the files from a server on 127.0.0.1 and points the app's setting at it; gives its address. */
    private String serve(Map<String, byte[]> files) throws Exception {
        // Port 0 lets the system pick a free port, which the next line reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            // Only the path is looked up and the query is ignored. An unknown path gets a 404, and
            // -1 as the length means no body is sent.
            byte[] body = files.get(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        Bundle meta = new Bundle();
        meta.putString("adtool.server", base);
        // Replaces the meta-data in Robolectric's package info, so the app's lookup of
        // "adtool.server" finds this server.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = meta;
        return base;
    }

    @Test
    public void loadsConfigurationFromServer() throws Exception {
        // The map is filled after the server has started. This works because the handler reads the
        // map on each request.
        final Map<String, byte[]> files = new HashMap<String, byte[]>();
        final String base = serve(files);
        // Expects intervals 30 and 60 from setup. One lists two packages, Own names this app's own
        // package, and Three has no images on the server.
        files.put("/adtoolcfg", ("<adtool><popup_dir>" + base + "/img</popup_dir>"
                + "<setup>2;30;60</setup><config>c1;c2</config><google>g1</google>"
                + "<shortcut>s1</shortcut>"
                + "<item><name>One</name><package>com.x.one;com.x.alt</package>"
                + "<link>http://x/one?gensub=gvn</link></item>"
                + "<item><name>Own</name><package>com.pelritec.game</package><link>http://x/own</link></item>"
                + "<item><name>Three</name><package>com.x.three</package><link>http://x/three</link></item>"
                + "<other><package>com.pelritec.game</package><link>http://x/more?gensub=gvn</link></other>"
                + "<other><package>com.pelritec.game</package><link>http://x/later</link></other>"
                + "</adtool>").getBytes("UTF-8"));
        // Only com.x.one has images: the one under d is portrait (40 by 60) and the one under n is
        // landscape (60 by 40).
        files.put("/img/d/com.x.one.png", png(40, 60));
        files.put("/img/n/com.x.one.png", png(60, 40));

        AdController controller = setupCache();

        assertTrue(controller.ready);
        assertEquals(30, controller.firstInterval);
        assertEquals(60, controller.secondInterval);
        assertEquals(Arrays.asList("c1", "c2"), controller.configNames);
        assertEquals(Arrays.asList("g1"), controller.googleNames);
        assertEquals(Arrays.asList("s1"), controller.shortcutNames);
        // The own package is installed, and Three's images are missing: one pair remains.
        assertEquals(1, controller.adPairs.size());
        AdPair pair = controller.adPairs.get(0);
        assertEquals("com.x.one", pair.icon.entry.packageName);
        // The gensub placeholder is replaced by AdSettings.gensub, and srcpack is appended with
        // this app's package.
        assertEquals("http://x/one?gensub=" + AdSettings.gensub + "&srcpack=com.pelritec.game",
                pair.icon.entry.link);
        // Integer arithmetic: on a display 480 px wide the expected width is 480 * 95 / 100 = 456.
        int width = controller.windowManager.getDefaultDisplay().getWidth() * 95 / 100;
        assertEquals(width, pair.icon.image.getWidth());
        assertEquals(width, pair.thumb.image.getWidth(), 1); // a landscape image fits the width too
        // The downloaded images are kept under the files directory with the same d and n subpaths.
        assertTrue(new File(activity.getFilesDir(), "d/com.x.one.png").exists());
        assertTrue(new File(activity.getFilesDir(), "n/com.x.one.png").exists());
        String more = "http://x/more?gensub=" + AdSettings.gensub + "&srcpack=com.pelritec.game";
        // There are two other entries for this package, and the first link is the one expected,
        // rewritten the same way as the item links.
        assertEquals(more, controller.otherLinks.get("com.pelritec.game"));

        AssetStreams.openMoreGames();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(more, intent.getDataString());
    }

    @Test
    public void adsStopAtTheSetupCountAndALoadWithoutServerUsesTheKeptCopies() throws Exception {
        Map<String, byte[]> files = new HashMap<String, byte[]>();
        StringBuilder config = new StringBuilder("<adtool><popup_dir>" + serve(files) + "/img</popup_dir>"
                + "<setup>2;30;60</setup><config>c</config><google>g</google><shortcut>s</shortcut>");
        for (String name : new String[] {"a", "b", "c"}) {
            config.append("<item><name>" + name + "</name><package>com.x." + name + "</package><link>http://x/"
                    + name + "</link></item>");
            files.put("/img/d/com.x." + name + ".png", png(40, 60));
            files.put("/img/n/com.x." + name + ".png", png(40, 60));
        }
        files.put("/adtoolcfg", config.append("</adtool>").toString().getBytes("UTF-8"));
        AdController first = setupCache();
        assertEquals(2, first.adPairs.size());
        assertEquals("com.x.b", first.adPairs.get(1).icon.entry.packageName);
        // Stopping and clearing the server leaves tearDown nothing to stop. The second load has
        // only what the first one stored to work from.
        server.stop(0);
        server = null;
        AdController second = setupCache();
        assertTrue(second.ready);
        assertEquals(2, second.adPairs.size());
        assertEquals("com.x.a", second.adPairs.get(0).thumb.entry.packageName);
    }

    @Test
    public void noServerEndsAtOnceNotReady() throws Exception {
        // No serve call, so no server is set in the meta-data. The wait ends with the controller
        // loaded but not ready.
        AdController controller = setupCache();
        assertFalse(controller.ready);
        assertTrue(controller.adPairs.isEmpty());
    }

    @Test
    public void storePagesOpenAsViewIntents() throws Exception {
        // With no controller, openMoreGames starts no activity.
        AssetStreams.controller = null;
        AssetStreams.openMoreGames();
        assertNull(shadowOf(activity).getNextStartedActivity());

        AssetStreams.openRatePage();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The rate page is a market link built from this app's package.
        assertEquals("market://details?id=com.pelritec.game", intent.getDataString());
    }

    @Test
    public void menuKeyFinishesActivity() {
        AssetStreams.onMenuKey();
        assertTrue(activity.isFinishing());
    }
}
