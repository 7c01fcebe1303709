// Stand-in for AndEngine's TextureOptions: how a texture is filtered (kept, not used: nothing is drawn).
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions(true);

	final boolean mSmooth;

	private TextureOptions(final boolean pSmooth) {
		this.mSmooth = pSmooth;
	}
}
