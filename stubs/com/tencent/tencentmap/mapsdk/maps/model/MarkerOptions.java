// Stand-in for the Tencent map SDK class com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions (not served by any registry).
package com.tencent.tencentmap.mapsdk.maps.model;

/** How a marker is to be made: position, image, anchor (fractions of the image) and layering. */
public final class MarkerOptions {

    LatLng position;
    BitmapDescriptor icon;
    float anchorU = 0.5f;
    float anchorV = 1.0f;
    float zIndex;
    boolean flat;
    boolean clockwise = true;
    boolean visible = true;

    public MarkerOptions(LatLng position) {
        this.position = position;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    public MarkerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions flat(boolean flat) {
        this.flat = flat;
        return this;
    }

    public MarkerOptions clockwise(boolean clockwise) {
        this.clockwise = clockwise;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }
}
