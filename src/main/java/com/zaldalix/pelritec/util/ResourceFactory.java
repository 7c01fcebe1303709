/*
 * Loads game assets through the handles in GameResources, so GameResources.init must run first.
 * Each path is the given name with an images/, font/ or audio/ prefix. Textures and fonts are
 * loaded to the GPU with bilinear filtering before they are returned. The texture, music and sound
 * loaders print caught exceptions and return null, so callers must handle a null result; loadFont
 * lets failures propagate.
 */
package com.zaldalix.pelritec.util;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public final class ResourceFactory {
	/**
	 * Package-visible because both texture stream openers build their asset paths from it.
	 */
	static String imagesPath = "images/";
	private static String fontPath = "font/";
	private static String audioPath = "audio/";

	public static Music loadMusic(String musicName) {
		Music result = null;
		try {
			// Only IllegalStateException and IOException are caught here; any other exception
			// reaches the caller.
			result = MusicFactory.createMusicFromAsset(GameResources.activity
					.getEngine().getMusicManager(), GameResources.activity,
					ResourceFactory.audioPath + musicName);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static Font loadFont(String fontName, int fontSize, int fontColor) {
		// One 256×256 atlas holds all the glyphs of this font at this size; the true argument
		// requests antialiased glyphs.
		BitmapTextureAtlas fontTextureAtlas = new BitmapTextureAtlas(
				GameResources.textureManager, 256, 256,
				TextureOptions.BILINEAR);
		Font font = FontFactory.createFromAsset(GameResources.fontManager,
				fontTextureAtlas, GameResources.assetManager, ResourceFactory.fontPath + fontName,
				fontSize, true, fontColor);

		// Both the atlas and the font are loaded here, so the returned font can be used right
		// away.
		fontTextureAtlas.load();
		font.load();
		return font;
	}

	public static ITextureRegion loadTexture(String textureName) {
		ITextureRegion result = null;
		try {
			// The image is read through TextureStreamOpener, and the region that comes back covers
			// the whole texture.
			ITexture textureAtlas = new BitmapTexture(
					GameResources.textureManager, new TextureStreamOpener(
							textureName), TextureOptions.BILINEAR);
			textureAtlas.load();
			result = TextureRegionFactory.extractFromTexture(textureAtlas);
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	public static TiledTextureRegion loadTiledTexture(String textureName,
			int tileColumns, int tileRows) {
		TiledTextureRegion result;
		try {
			ITexture textureAtlas = new BitmapTexture(
					GameResources.textureManager, new TiledTextureStreamOpener(
							textureName), TextureOptions.BILINEAR);
			textureAtlas.load();
			// The texture is cut into equal tiles; for example, a 256×128 image with 4 columns and
			// 2 rows gives eight 64×64 tiles.
			result = TextureRegionFactory.extractTiledFromTexture(
					textureAtlas, tileColumns, tileRows);

		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	public static Sound loadSound(String soundName) {
		Sound result = null;
		try {
			result = SoundFactory.createSoundFromAsset(
					GameResources.activity.getEngine().getSoundManager(),
					GameResources.activity, ResourceFactory.audioPath
							+ soundName);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

}
