// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.model.HeatOverlayOptions (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps.model;

/** What a heat overlay is made from. */
public class HeatOverlayOptions {

    private int[] colors;
    private float[] startPoints;
    private java.util.Collection<LatLng> data;
    private java.util.Collection<WeightedLatLng> weightedData;
    private int radius = 12;
    private float alpha = 1f;
    private float zIndex = 0f;
    private boolean visible = true;

    public HeatOverlayOptions colors(int[] colors) {
        this.colors = colors;
        return this;
    }

    public int[] getColors() {
        return colors;
    }

    public HeatOverlayOptions startPoints(float[] startPoints) {
        this.startPoints = startPoints;
        return this;
    }

    public float[] getStartPoints() {
        return startPoints;
    }

    public HeatOverlayOptions data(java.util.Collection<LatLng> data) {
        this.data = data;
        return this;
    }

    public java.util.Collection<LatLng> getData() {
        return data;
    }

    public HeatOverlayOptions weightedData(java.util.Collection<WeightedLatLng> weightedData) {
        this.weightedData = weightedData;
        return this;
    }

    public java.util.Collection<WeightedLatLng> getWeightedData() {
        return weightedData;
    }

    public HeatOverlayOptions radius(int radius) {
        this.radius = radius;
        return this;
    }

    public int getRadius() {
        return radius;
    }

    public HeatOverlayOptions alpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public float getAlpha() {
        return alpha;
    }

    public HeatOverlayOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public float getZIndex() {
        return zIndex;
    }

    public HeatOverlayOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }
}
