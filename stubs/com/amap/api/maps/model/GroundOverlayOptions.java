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
    float anchorU = 0.5f;
    float anchorV = 0.5f;

    /** Which point of the image sits on the position (fractions of its width and height). */
    public GroundOverlayOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    /** A width in metres; the height follows the image's aspect (the width again without an image). */
    public GroundOverlayOptions position(LatLng position, float width) {
        float height = width;
        if (image != null && image.getBitmap() != null && image.getBitmap().getWidth() > 0) {
            height = width * image.getBitmap().getHeight() / image.getBitmap().getWidth();
        }
        return position(position, width, height);
    }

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
