// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.model.ArcOptions (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps.model;

/** What an arc through three points is made from. */
public class ArcOptions {

    private LatLng startpoint;
    private LatLng passedpoint;
    private LatLng endpoint;
    private int strokeColor = 0xff000000;
    private float strokeWidth = 10f;
    private float zIndex = 0f;
    private boolean visible = true;

    public LatLng getStartpoint() {
        return startpoint;
    }

    public LatLng getPassedpoint() {
        return passedpoint;
    }

    public LatLng getEndpoint() {
        return endpoint;
    }

    public ArcOptions strokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public ArcOptions strokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public ArcOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public float getzIndex() {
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
        this.startpoint = start;
        this.passedpoint = passed;
        this.endpoint = end;
        return this;
    }
}
