/*
 * Base for a 480 by 60 transparent HUD strip holding up to four yellow counters, each created by
 * its own add method. Subclasses choose which counters to add in arrange(), and each setter needs
 * its label added first, because the label field stays null until then. Each counter pairs an icon
 * texture with a number shown under it.
 */
package com.zaldalix.pelritec.hud;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

import com.zaldalix.pelritec.util.GameResources;
import com.zaldalix.pelritec.resource.ResourceManager;

public abstract class CounterPanel extends Rectangle {
    private CounterLabel topLabel;
    private int bottomValue = 0;
    private int topValue = 0;
    private CounterLabel depthLabel;
    private CounterLabel levelLabel;
    private CounterLabel bottomLabel;
    private int depth = 0;

    public abstract void arrange();

    public CounterPanel() {
        this(GameResources.vertexBufferObjectManager);
    }

    private CounterPanel(VertexBufferObjectManager vbo) {
        super(0, 0, 480, 60, vbo);
        setColor(Color.TRANSPARENT);
    }

    public final void addTopLabel(float x) {
        topLabel = new CounterLabel(x);
        topLabel.setIcon(ResourceManager.getInstance().textures.titleBestScore);
        topLabel.setTextColor(Color.YELLOW);
        attachChild(topLabel);
    }

    /**
     * Keeps the value for getTopValue() as well as showing it.
     */
    public final void setTopValue(int value) {
        topValue = value;
        topLabel.setText(String.valueOf(value));
    }

    public final void addBottomLabel(float x) {
        bottomLabel = new CounterLabel(x);
        bottomLabel.setIcon(ResourceManager.getInstance().textures.titleScore);
        bottomLabel.setTextColor(Color.YELLOW);
        attachChild(bottomLabel);
    }

    /**
     * Only the label changes; no level number is kept.
     */
    public final void setLevelValue(int value) {
        levelLabel.setText(String.valueOf(value));
    }

    public final void addDepthLabel() {
        // Depth and level labels both sit at x 28, so adding both would overlap them.
        depthLabel = new CounterLabel(28);
        depthLabel.setIcon(ResourceManager.getInstance().textures.titleDeep);
        depthLabel.setTextColor(Color.YELLOW);
        attachChild(depthLabel);
    }

    /**
     * The bottom value is stored, but unlike the top value it has no getter in this class.
     */
    public final void setBottomValue(int value) {
        bottomValue = value;
        bottomLabel.setText(String.valueOf(value));
    }

    public final void addLevelLabel() {
        levelLabel = new CounterLabel(28.0F);
        levelLabel.setIcon(ResourceManager.getInstance().textures.titleLevel);
        levelLabel.setTextColor(Color.YELLOW);
        attachChild(levelLabel);
    }

    public final int getTopValue() {
        return topValue;
    }

    public final int getDepth() {
        return depth;
    }

    /**
     * Adds a fixed 20 per call, so three calls show 60; needs addDepthLabel() first.
     */
    public final void addDepth() {
        depth = depth + 20;
        depthLabel.setText(String.valueOf(depth));
    }

    /**
     * Zeroes only the running depth; the top and bottom values keep their last setting.
     */
    public final void reset() {
        depth = 0;
        depthLabel.setText(String.valueOf(depth));
    }


}
