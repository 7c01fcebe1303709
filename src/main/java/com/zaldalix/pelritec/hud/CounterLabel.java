/*
 * Shows one HUD counter as an icon with a line of text below it, on a transparent 200 by 60 box
 * placed 8 pixels down. setIcon must run before setText or setTextColor, because it is what
 * creates the text. In AndEngine a Text's capacity is fixed by its initial string, here eleven
 * characters, so longer values cannot be shown.
 */
package com.zaldalix.pelritec.hud;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

import com.zaldalix.pelritec.util.GameResources;
import com.zaldalix.pelritec.resource.ResourceManager;

public final class CounterLabel extends Rectangle {
    private Sprite icon;
    private Text text;
    private float iconHalfWidth = 0;

    public CounterLabel(float x) {
        this(x, GameResources.vertexBufferObjectManager);
    }

    private CounterLabel(float x, VertexBufferObjectManager vbo) {
        super(x, 8, 200, 60, vbo);
        setColor(Color.TRANSPARENT);
    }

    /**
     * Example of the centring: a 40 pixel icon and 30 pixel text put the text at x 20 - 15 = 5.
     */
    public final void setText(String value) {
        final Text txt = this.text;
        txt.setText(value);
        // Keep the text centred under the icon
        txt.setX(iconHalfWidth - (txt.getWidth() / 2));
    }

    public final void setIcon(ITextureRegion icon) {
        this.icon = new Sprite(0, 0, icon, GameResources.vertexBufferObjectManager);
        iconHalfWidth = this.icon.getWidth() / 2;
        attachChild(this.icon);
        // Sits 2 pixels above the icon's lower edge.
        final Text txt = new Text(0, -2 + this.icon.getHeight(), ResourceManager.getInstance().textures.smallFont,
                "00000000000", GameResources.vertexBufferObjectManager);
        text = txt;
        attachChild(txt);
    }

    public final void setTextColor(Color color) {
        text.setColor(color);
    }

}
