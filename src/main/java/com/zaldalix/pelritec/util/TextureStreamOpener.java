/*
 * Opens images/ plus the given path from the shared AssetManager, returning a new stream on each
 * call because a texture may read its source more than once.
 */
package com.zaldalix.pelritec.util;

import java.io.IOException;
import java.io.InputStream;

import com.zaldalix.adtool.AssetStreams;

import org.andengine.util.adt.io.in.IInputStreamOpener;

final class TextureStreamOpener
	implements IInputStreamOpener
{
	private final String path;

	TextureStreamOpener(String path)
	{
		this.path = path;
	}

	@Override
	public final InputStream open()
		throws IOException
	{
		return AssetStreams.open(GameResources.assetManager, ResourceFactory.imagesPath + path);
	}
}
