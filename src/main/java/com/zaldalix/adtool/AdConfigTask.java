/*
 * Background task that fills AdController from an XML config. It takes the stored "adtoolcfg"
 * document or a fallback, then writes timing values and name lists onto the controller. It keeps
 * up to a configured count of ad entries whose packages are not installed, and fetches an icon and
 * a thumbnail for each. Images come from local storage first and from the server otherwise. They
 * are scaled to 95% of the screen and saved locally only after a download. The task then sets
 * readiness and a day or hour stamp, and calls notifyLoaded even when parsing throws an Exception.
 */
package com.zaldalix.adtool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.Display;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Raw AsyncTask: the params are ignored and the result is always an empty string.
 */
final class AdConfigTask extends AsyncTask {
    /**
     * The controller's fields and lists are written from the background thread during loadConfig.
     */
    final AdController controller;
    private Context context;
    /**
     * Subdirectory prefix for icons ("d/") and, below it, thumbnails ("n/"). Each is used both in
     * the remote URL and in the local file lookup.
     */
    private final String iconDir;
    private final String thumbDir;

    public AdConfigTask(AdController controller, Context context) {
        this.controller = controller;
        iconDir = "d/";
        thumbDir = "n/";
        this.context = context;
    }

    /**
     * Returns an AdImage that holds the scaled bitmap and the platform delete icon. It returns
     * null when neither a local copy nor a download gives a stream, or when scaling yields null.
     */
    private AdImage fetchScaledBitmap(Context context, String dirType,
                                      String serverUrl, AdEntry item) {

        // serverUrl always ends with '/' when loadConfig calls this. So a base of "base/" with
        // iconDir gives "base/d/" followed by the file name.
        String remoteUrlStr = serverUrl + dirType + item.getFileName();
        Bitmap icon;
        InputStream is = AdController.openLocalStream(item.getFileName(),
                dirType);
        // Only a downloaded image is saved, so a copy already on local storage is never written
        // again.
        boolean shouldSave = false;

        if (is == null) {
            try {
                URL remoteUrl = new URL(remoteUrlStr);
                HttpURLConnection urlConn = (HttpURLConnection) remoteUrl.openConnection();
                // Sets a fixed User-Agent header on the request before the stream is opened.
                urlConn.addRequestProperty("User-Agent", "Mozilla/4.76");
                is = urlConn.getInputStream();

                shouldSave = is != null;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        if (is != null) {
            // The delete icon's height is added to the image height in the landscape branch, so
            // scaling leaves room for the icon.
            final Bitmap actionIcon = BitmapFactory.decodeResource(
                    context.getResources(), android.R.drawable.ic_delete);
            int actionIconHeight = actionIcon.getHeight();
            icon = BitmapFactory.decodeStream(is);
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Display display = controller.windowManager.getDefaultDisplay();

            // The integer math keeps 95% of each screen side, rounded down; for example, 1080 * 95
            // / 100 = 1026.
            int screenWidth = display.getWidth() * 95 / 100;
            int screenHeight = display.getHeight() * 95 / 100;
            float bitmapWidth = icon.getWidth();
            float bitmapHeight = icon.getHeight() + actionIconHeight;
            float ratio = 1;
            // On a landscape screen both inner branches scale by the screen height over the image
            // height plus the icon height. For example, a 1824x1026 area, a 500x800 image and a
            // 64-pixel icon give ratio 1026/864 ≈ 1.19, so about 594x950 pixels.
            if (screenWidth > screenHeight) {
                if (icon.getWidth() > icon.getHeight()) {
                    ratio = screenHeight / bitmapHeight;
                    bitmapWidth = icon.getWidth() * ratio;
                    bitmapHeight = icon.getHeight() * ratio;
                } else {
                    ratio = screenHeight / bitmapHeight;
                    bitmapWidth = icon.getWidth() * ratio;
                    bitmapHeight = icon.getHeight() * ratio;
                }
            } else {
                // On a portrait screen both inner branches fit the image to the screen width, and
                // the icon height plays no part. For example, a 1026-wide area and a 500x800 image
                // give ratio 2.052, so about 1026x1641 pixels.
                if (icon.getHeight() > icon.getWidth()) {
                    ratio = screenWidth / bitmapWidth;
                    bitmapWidth = icon.getWidth() * ratio;
                    bitmapHeight = icon.getHeight() * ratio;
                } else {
                    ratio = screenWidth / bitmapWidth;
                    bitmapWidth = icon.getWidth() * ratio;
                    bitmapHeight = icon.getHeight() * ratio;

                }
            }

            // The float sizes are truncated to whole pixels, and filtering is on for a smoother
            // scale.
            final Bitmap b = Bitmap.createScaledBitmap(icon, (int) bitmapWidth,
                    (int) bitmapHeight, true);
            if (b != null) {

                AdImage result = new AdImage(context, b, actionIcon, item);
                if (shouldSave) {
                    // The scaled bitmap is saved, not the original download, so later local loads
                    // start from the already-scaled image.
                    AdController.saveLocalBitmap(b, item.getFileName(), dirType);

                }
                return result;
            }
        }
        return null;
    }

    /**
     * Parses the config, fills the controller and fetches images, always returning an empty
     * string. A missing tag or a bad number throws an exception that is caught below. That skips
     * every later step, but notifyLoaded still runs.
     */
    private String loadConfig() {
        try {
            List<AdEntry> items = new ArrayList<AdEntry>();
            Context context = this.context;

            // The stored document is tried first; the fallback is used only when it is null.
            Document doc = AdController.loadDocument("adtoolcfg");
            if (doc == null) {
                doc = AdController.loadFallbackDocument();
            }
            if (doc != null) {
                try {

                    // normalize merges adjacent text nodes, so getTextContent returns each value
                    // whole.
                    doc.getDocumentElement().normalize();
                    NodeList itemsList = doc.getElementsByTagName("item");
                    String serverUrl = doc.getElementsByTagName("popup_dir")
                            .item(0).getTextContent();
                    if (!serverUrl.endsWith("/")) {
                        serverUrl += "/";
                    }
                    // The setup text holds count;first;second; for example, "3;60;300" gives
                    // maxCount 3, firstInterval 60 and secondInterval 300. Fewer than three parts
                    // throws, and the exception is caught.
                    String[] timerConfig = doc.getElementsByTagName("setup")
                            .item(0).getTextContent().split(";");
                    int maxCount = Integer.parseInt(timerConfig[0]);
                    controller.firstInterval = Integer
                            .parseInt(timerConfig[1]);
                    controller.secondInterval = Integer
                            .parseInt(timerConfig[2]);

                    String configs = doc.getElementsByTagName("config")
                            .item(0).getTextContent();
                    String[] arrConfigs = configs.split(";");
                    for (int k = 0; k < arrConfigs.length; k++) {
                        // Names are added to the controller lists, and the task never clears them
                        // first.
                        controller.configNames.add(arrConfigs[k]);
                    }
                    String googles = doc.getElementsByTagName("google")
                            .item(0).getTextContent();
                    String[] arrGoogles = googles.split(";");
                    for (int k = 0; k < arrGoogles.length; k++) {
                        controller.googleNames.add(arrGoogles[k]);
                    }
                    String shortcuts = doc.getElementsByTagName("shortcut")
                            .item(0).getTextContent();
                    String[] arrShortcuts = shortcuts.split(";");
                    for (int k = 0; k < arrShortcuts.length; k++) {
                        controller.shortcutNames.add(arrShortcuts[k]);
                        System.out.println("AdTool: SC + "
                                + arrShortcuts[k]);
                    }

                    if (itemsList.getLength() > 0) {
                        for (int i = 0; i < itemsList.getLength(); i++) {
                            Node node = itemsList.item(i);
                            if (node.getNodeType() == Node.ELEMENT_NODE) {
                                Element elem = (Element) node;
                                String name = elem.getElementsByTagName(
                                        "name").item(0).getTextContent();
                                // The package field may list several names separated by ';'. An
                                // entry is kept only if none of them is installed, and only the
                                // first name is stored.
                                String pkgName = elem
                                        .getElementsByTagName("package")
                                        .item(0).getTextContent();
                                String link = elem
                                        .getElementsByTagName("link")
                                        .item(0).getTextContent();
                                // The "gensub=gvn" marker is swapped for the configured gensub
                                // value plus a srcpack parameter with this app's package name.
                                // Text around the marker stays as it was.
                                if (link.contains("gensub=gvn")) {
                                    link = link
                                            .replace(
                                                    "gensub=gvn",
                                                    "gensub="
                                                            + AdSettings.gensub
                                                            + "&srcpack="
                                                            + controller.packageName);
                                }

                                String[] arrPkg = pkgName.split(";");
                                if (arrPkg.length > 0) {
                                    boolean exist = false;
                                    for (int j = 0; j < arrPkg.length; j++) {

                                        if (AdController.isInstalled(context,
                                                arrPkg[j])) {
                                            exist = true;
                                            break;
                                        }
                                    }
                                    if (!exist) {
                                        items.add(new AdEntry(name,
                                                arrPkg[0], link));
                                        // Stop once the configured number of ads is reached
                                        if (items.size() >= maxCount) {
                                            break;
                                        }
                                    }

                                }

                            }

                        }
                        // ready becomes true when any entry qualifies, even if none of its images
                        // load. With no entry, an hour-level stamp is recorded and ready stays
                        // false.
                        if (items.size() > 0) {

                            for (int k = 0; k < items.size(); k++) {
                                AdEntry currItem = items.get(k);
                                if (currItem != null) {

                                    // Each entry needs both an icon and a thumbnail; if either
                                    // fetch returns null, no pair is added. The thumbnail is
                                    // passed first to AdPair.
                                    AdImage imgIcon = fetchScaledBitmap(
                                            context, iconDir, serverUrl,
                                            currItem);
                                    AdImage imgThumb = fetchScaledBitmap(
                                            context, thumbDir, serverUrl,
                                            currItem);
                                    if ((imgIcon != null) && (imgThumb != null)) {
                                        AdPair newPair = new AdPair(imgThumb,
                                                imgIcon);
                                        controller.adPairs.add(newPair);

                                    }
                                }
                            }
                            controller.ready = true;
                            // The stamp has day-level precision in ddMMyyyy form, taken from the
                            // device clock.
                            SimpleDateFormat formatter = new SimpleDateFormat(
                                    "ddMMyyyy");
                            controller.dayStamp = formatter.format(new Date());
                            System.out.println("AdTool ready !!!");
                        } else {
                            // Uses hour-level precision in ddMMyyyyHH form, unlike the day stamp
                            // set on success.
                            SimpleDateFormat formatter = new SimpleDateFormat("ddMMyyyyHH");
                            controller.hourStamp = formatter.format(new Date());
                            controller.ready = false;
                        }

                    }

                    // Handle the "More" links
                    NodeList others = doc.getElementsByTagName("other");
                    if (others.getLength() > 0) {
                        for (int i = 0; i < others.getLength(); i++) {
                            Node node = others.item(i);
                            if (node.getNodeType() == Node.ELEMENT_NODE) {

                                Element elem = (Element) node;

                                String otherPkg = elem
                                        .getElementsByTagName("package")
                                        .item(0).getTextContent();
                                String otherLink = elem
                                        .getElementsByTagName("link")
                                        .item(0).getTextContent();
                                // Uses the same gensub substitution as the ad entries above.
                                if (otherLink.contains("gensub=gvn")) {
                                    otherLink = otherLink
                                            .replace(
                                                    "gensub=gvn",
                                                    "gensub="
                                                            + AdSettings.gensub
                                                            + "&srcpack="
                                                            + controller.packageName);
                                }

                                // When a package appears more than once, only its first link is
                                // kept.
                                if (!controller.otherLinks.containsKey(otherPkg)) {
                                    controller.otherLinks.put(otherPkg,
                                            otherLink);
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        } catch (Exception ex) {

            ex.printStackTrace();

        }
        // Runs on the background thread after success and after any caught Exception alike.
        controller.notifyLoaded();
        return "";
    }

    @Override
    protected final void onPreExecute() {
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return loadConfig();
    }

    @Override
    public final void onCancelled() {
        // Calls cancel(true) from the cancellation callback; the flag asks AsyncTask to interrupt
        // the worker thread if it is still running.
        cancel(true);
    }
}
