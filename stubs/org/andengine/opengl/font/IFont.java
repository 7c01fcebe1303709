// Stand-in for AndEngine's IFont: measures the strings a Text shows.
package org.andengine.opengl.font;

public interface IFont {
	float getLineHeight();

	float getStringWidth(String pText);
}
