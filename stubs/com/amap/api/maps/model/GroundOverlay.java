// Stand-in for the AMap SDK class com.amap.api.maps.model.GroundOverlay (not served by any registry).
package com.amap.api.maps.model;

import java.util.List;

/** An image laid on the ground: a centre and a size in metres, or a box. */
public final class GroundOverlay {

    private final List<GroundOverlay> owner;
    private final String id;
    BitmapDescriptor image;
    LatLng position;
    float width;
    float height;
    LatLngBounds bounds;
    float transparency;
    float zIndex;
    boolean visible;
    float bearing;

    /** Made by the map, which keeps its groundOverlays in {@code owner}. */
    public GroundOverlay(List<GroundOverlay> owner, String id, GroundOverlayOptions options) {
        this.owner = owner;
        this.id = id;
        this.image = options.image;
        this.position = options.position;
        this.width = options.width;
        this.height = options.height;
        this.bounds = options.bounds;
        this.transparency = options.transparency;
        this.zIndex = options.zIndex;
        this.visible = options.visible;
        this.bearing = options.bearing;
    }

    /**
     * Only stores the image; the AMap overlay repaints itself with it, but nothing is drawn in
     * this stub.
     */
    public void setImage(BitmapDescriptor image) {
        this.image = image;
    }

    public LatLng getPosition() {
        return position;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    public float getTransparency() {
        return transparency;
    }

    public void setTransparency(float transparency) {
        this.transparency = transparency;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public String getId() {
        return id;
    }

    public void remove() {
        if (owner != null) {
            owner.remove(this);
        }
    }

    public void setPosition(LatLng position) {
        this.position = position;
        this.bounds = null;
    }

    public void setDimensions(float width) {
        setDimensions(width, height == 0 || this.width == 0 ? width : width * height / this.width);
    }

    public void setDimensions(float width, float height) {
        this.width = width;
        this.height = height;
        this.bounds = null;
    }

    public void setPositionFromBounds(LatLngBounds bounds) {
        this.bounds = bounds;
        this.position = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
    }
}
