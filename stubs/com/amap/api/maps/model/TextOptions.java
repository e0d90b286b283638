// Stand-in for the AMap SDK class com.amap.api.maps.model.TextOptions (not served by any registry).
package com.amap.api.maps.model;

import android.graphics.Typeface;

/** How a text label is to be made. */
public class TextOptions {

    LatLng position;
    String text;
    Typeface typeface = Typeface.DEFAULT;
    int fontSize = 20;
    int fontColor = 0xFF000000;
    int backgroundColor = 0xFFFFFFFF;
    float zIndex;
    float rotate;
    boolean visible = true;
    Object object;

    public TextOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public TextOptions text(String text) {
        this.text = text;
        return this;
    }

    public String getText() {
        return text;
    }

    public TextOptions typeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public TextOptions fontSize(int fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public int getFontSize() {
        return fontSize;
    }

    public TextOptions fontColor(int fontColor) {
        this.fontColor = fontColor;
        return this;
    }

    public int getFontColor() {
        return fontColor;
    }

    public TextOptions backgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public TextOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public float getZIndex() {
        return zIndex;
    }

    public TextOptions rotate(float rotate) {
        this.rotate = rotate;
        return this;
    }

    public float getRotate() {
        return rotate;
    }

    public TextOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    /** The caller's own object, handed on to the text made from these options. */
    public TextOptions setObject(Object object) {
        this.object = object;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }
}
