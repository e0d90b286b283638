// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.model.MyLocationStyle (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps.model;

/** How the own position is shown. */
public class MyLocationStyle {

    private BitmapDescriptor myLocationIcon;
    private float anchorU = 0.5f;
    private float anchorV = 0.5f;
    private int radiusFillColor = 0;
    private int strokeColor = 0;
    private float strokeWidth = 0f;
    private int myLocationType = 0;

    public MyLocationStyle myLocationIcon(BitmapDescriptor myLocationIcon) {
        this.myLocationIcon = myLocationIcon;
        return this;
    }

    public BitmapDescriptor getMyLocationIcon() {
        return myLocationIcon;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public MyLocationStyle radiusFillColor(int radiusFillColor) {
        this.radiusFillColor = radiusFillColor;
        return this;
    }

    public int getRadiusFillColor() {
        return radiusFillColor;
    }

    public MyLocationStyle strokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public MyLocationStyle strokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public MyLocationStyle myLocationType(int myLocationType) {
        this.myLocationType = myLocationType;
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }

    private float zIndex;
    private boolean circleShow = true;
    private long circleAnimDuration;

    public MyLocationStyle zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public float getZIndex() {
        return zIndex;
    }

    /** Whether the accuracy circle is drawn. */
    public MyLocationStyle circleShow(boolean circleShow) {
        this.circleShow = circleShow;
        return this;
    }

    public boolean isCircleShow() {
        return circleShow;
    }

    /** How long (ms) the accuracy circle takes to follow a new fix. */
    public MyLocationStyle circleAnimDuration(long circleAnimDuration) {
        this.circleAnimDuration = circleAnimDuration;
        return this;
    }

    public long getCircleAnimDuration() {
        return circleAnimDuration;
    }

    public MyLocationStyle anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }
}
