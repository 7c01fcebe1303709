// Stand-in for AndEngine's ITexture: an image of known size, loaded into its TextureManager.
package org.andengine.opengl.texture;

public interface ITexture {
	int getWidth();

	int getHeight();

	void load();
}
