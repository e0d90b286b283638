// Stand-in for the AMap SDK class com.amap.api.maps.model.ArcOptions (not served by any registry).
package com.amap.api.maps.model;

/** How an arc through three points is to be made. */
public class ArcOptions {

    float strokeWidth = 10f;
    int strokeColor = 0xFF000000;
    float zIndex;
    boolean visible = true;
    LatLng start;
    LatLng passed;
    LatLng end;

    public ArcOptions strokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public ArcOptions strokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public ArcOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public float getZIndex() {
        return zIndex;
    }

    public ArcOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }

    public ArcOptions point(LatLng start, LatLng passed, LatLng end) {
        this.start = start;
        this.passed = passed;
        this.end = end;
        return this;
    }
}
