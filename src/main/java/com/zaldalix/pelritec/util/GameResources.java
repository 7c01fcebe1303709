/*
 * Static holder for the activity and its engine managers, filled in by init. The resource loaders,
 * stream openers and entity removers read these fields directly, so init must run before any of
 * them is used. levelLayouts starts empty, with room reserved for 100 entries.
 */
package com.zaldalix.pelritec.util;

import android.content.res.AssetManager;

import com.pelritec.game.MainActivity;

import java.util.ArrayList;

import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public final class GameResources {

	public static AssetManager assetManager;
	public static VertexBufferObjectManager vertexBufferObjectManager;
	public static TextureManager textureManager;
	public static FontManager fontManager;
	public static MainActivity activity;

	public static ArrayList levelLayouts;
	static {
		GameResources.levelLayouts=new ArrayList(100);
	}

	public static void init(MainActivity mainActivity){
		activity=mainActivity;
		vertexBufferObjectManager=activity.getVertexBufferObjectManager();
		textureManager = activity.getTextureManager();
		assetManager = activity.getAssets();
		fontManager=activity.getFontManager();
	}

	public static void runOnUpdateThread(Runnable runnable){
		activity.runOnUpdateThread(runnable);
	}
}
