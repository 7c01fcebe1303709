package com.zaldalix.adtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.pelritec.game.LoadingScene;
import com.pelritec.game.MainActivity;
import com.sun.net.httpserver.HttpServer;
import com.zaldalix.pelritec.util.GameResources;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdConfigTaskTest {

	private static AdController load(MainActivity activity) throws InterruptedException {
		new LoadingScene(activity).setupCache();
		AdController controller = AssetStreams.controller;
		synchronized (controller) {
			for (int i = 0; i < 100 && !controller.loaded; i++) {
				controller.wait(100);
			}
		}
		assertTrue(controller.loaded);
		return controller;
	}

	@Test
	public void adsStopAtTheSetupCountAndALoadWithoutServerUsesTheKeptCopies() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
		GameResources.activity = activity;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		Map<String, byte[]> files = new HashMap<>();
		StringBuilder config = new StringBuilder("<adtool><popup_dir>" + base + "/img</popup_dir>"
				+ "<setup>2;30;60</setup><config>c</config><google>g</google><shortcut>s</shortcut>");
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(40, 60, BufferedImage.TYPE_INT_ARGB), "png", png);
		for (String name : new String[] {"a", "b", "c"}) {
			config.append("<item><name>" + name + "</name><package>com.x." + name + "</package><link>http://x/"
					+ name + "</link></item>");
			files.put("/img/d/com.x." + name + ".png", png.toByteArray());
			files.put("/img/n/com.x." + name + ".png", png.toByteArray());
		}
		files.put("/adtoolcfg", config.append("</adtool>").toString().getBytes("UTF-8"));
		server.createContext("/", exchange -> {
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
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData = meta;
		try {
			AdController first = load(activity);
			assertEquals(2, first.adPairs.size());
			assertEquals("com.x.b", first.adPairs.get(1).icon.entry.packageName);
		} finally {
			server.stop(0);
		}
		AdController second = load(activity);
		assertTrue(second.ready);
		assertEquals(2, second.adPairs.size());
		assertEquals("com.x.a", second.adPairs.get(0).thumb.entry.packageName);
	}
}
