/*
 * Uses the same lookup as TextureStreamOpener, images/ plus the path on the shared AssetManager;
 * ResourceFactory.loadTiledTexture uses it for tiled textures.
 */
package com.zaldalix.pelritec.util;

import java.io.IOException;
import java.io.InputStream;

import com.zaldalix.adtool.AssetStreams;

import org.andengine.util.adt.io.in.IInputStreamOpener;

final class TiledTextureStreamOpener
	implements IInputStreamOpener
{
	private final String path;

	TiledTextureStreamOpener(String s) {
		path = s;
	}

	@Override
	public final InputStream open()
		throws IOException
	{
		return AssetStreams.open(GameResources.assetManager, ResourceFactory.imagesPath + path);
	}
}
