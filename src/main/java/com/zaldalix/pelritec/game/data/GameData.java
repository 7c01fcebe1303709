package com.zaldalix.pelritec.game.data;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;

import com.pelritec.game.R;
import com.zaldalix.pelritec.util.GameResources;

/**
 * Level layouts from the raw resource json: an array indexed by level (0 to 100), each entry the
 * 9 by 7 board row by row, "-1" for no tile or the tile's 1-based number.
 */
public final class GameData {

	public static void load() {
		try {
			InputStream in = GameResources.activity.getResources().openRawResource(R.raw.json);
			String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
			in.close();
			JSONArray levels = new JSONArray(text);
			for (int level = 0; level < levels.length(); level++) {
				JSONArray cells = levels.getJSONArray(level);
				String[] layout = new String[cells.length()];
				for (int i = 0; i < layout.length; i++) {
					layout[i] = cells.getString(i);
				}
				GameResources.levelLayouts.add(layout);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
