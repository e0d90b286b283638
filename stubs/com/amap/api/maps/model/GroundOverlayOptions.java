// Stand-in for the AMap SDK class com.amap.api.maps.model.GroundOverlayOptions (not served by any registry).
package com.amap.api.maps.model;

/** How an image laid on the ground is to be made. */
public class GroundOverlayOptions {

    BitmapDescriptor image;
    float transparency;
    float zIndex;
    boolean visible = true;
    float bearing;
    LatLng position;
    float width;
    float height;
    LatLngBounds bounds;

    public GroundOverlayOptions image(BitmapDescriptor image) {
        this.image = image;
        return this;
    }

    public GroundOverlayOptions transparency(float transparency) {
        this.transparency = transparency;
        return this;
    }

    public GroundOverlayOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public GroundOverlayOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public GroundOverlayOptions bearing(float bearing) {
        this.bearing = bearing;
        return this;
    }

    public GroundOverlayOptions position(LatLng position, float width, float height) {
        this.position = position;
        this.width = width;
        this.height = height;
        return this;
    }

    public GroundOverlayOptions positionFromBounds(LatLngBounds bounds) {
        this.bounds = bounds;
        return this;
    }
}
