// Stand-in for the AMap SDK class com.amap.api.maps.model.Text (not served by any registry).
package com.amap.api.maps.model;

import android.graphics.Typeface;
import java.util.List;

/** A text label on the map. */
public final class Text {

    /**
     * Values are only stored here: unlike the AMap SDK, whose texts are drawn on the map, no
     * setter changes anything shown, and remove() only drops the text from the owner list.
     */
    private final List<Text> owner;
    private final String id;
    LatLng position;
    String text;
    Typeface typeface;
    int fontSize;
    int fontColor;
    int backgroundColor;
    float zIndex;
    float rotate;
    boolean visible;
    Object object;
    int alignX;
    int alignY;

    /** Made by the map, which keeps its texts in {@code owner}. */
    public Text(List<Text> owner, String id, TextOptions options) {
        this.owner = owner;
        this.id = id;
        this.position = options.position;
        this.text = options.text;
        this.typeface = options.typeface;
        this.fontSize = options.fontSize;
        this.fontColor = options.fontColor;
        this.backgroundColor = options.backgroundColor;
        this.zIndex = options.zIndex;
        this.rotate = options.rotate;
        this.visible = options.visible;
        this.object = options.object;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public int getFontColor() {
        return fontColor;
    }

    public void setFontColor(int fontColor) {
        this.fontColor = fontColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public float getRotate() {
        return rotate;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public int getAlignX() {
        return alignX;
    }

    public int getAlignY() {
        return alignY;
    }

    public String getId() {
        return id;
    }

    public void remove() {
        if (owner != null) {
            owner.remove(this);
        }
    }

    public void setAlign(int alignX, int alignY) {
        this.alignX = alignX;
        this.alignY = alignY;
    }

    public void destroy() {
        remove();
    }
}
