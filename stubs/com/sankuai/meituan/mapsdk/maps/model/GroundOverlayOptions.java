// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.model.GroundOverlayOptions (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps.model;

/** What an image laid on the map is made from. */
public class GroundOverlayOptions {

    private BitmapDescriptor image;
    private LatLng position;
    private int width = 0;
    private int height = 0;
    private float anchorX = 0.5f;
    private float anchorY = 0.5f;
    private LatLngBounds bounds;
    private float transparency = 0f;
    private boolean visible = true;
    private android.os.Bundle extraInfo;
    private float bearing = 0f;

    public GroundOverlayOptions image(BitmapDescriptor image) {
        this.image = image;
        return this;
    }

    public BitmapDescriptor getImage() {
        return image;
    }

    public LatLng getPosition() {
        return position;
    }

    public GroundOverlayOptions width(int width) {
        this.width = width;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public GroundOverlayOptions height(int height) {
        this.height = height;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public float getAnchorX() {
        return anchorX;
    }

    public float getAnchorY() {
        return anchorY;
    }

    public GroundOverlayOptions positionFromBounds(LatLngBounds bounds) {
        this.bounds = bounds;
        return this;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    public GroundOverlayOptions transparency(float transparency) {
        this.transparency = transparency;
        return this;
    }

    public float getTransparency() {
        return transparency;
    }

    public GroundOverlayOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }

    public GroundOverlayOptions extraInfo(android.os.Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public android.os.Bundle getExtraInfo() {
        return extraInfo;
    }

    public GroundOverlayOptions bearing(float bearing) {
        this.bearing = bearing;
        return this;
    }

    public float getBearing() {
        return bearing;
    }

    private int zIndex;
    private boolean zIndexDefined;

    public GroundOverlayOptions anchor(float x, float y) {
        this.anchorX = x;
        this.anchorY = y;
        return this;
    }

    public GroundOverlayOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public GroundOverlayOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        this.zIndexDefined = true;
        return this;
    }

    public int getZIndex() {
        return zIndex;
    }

    public boolean iszIndexDefined() {
        return zIndexDefined;
    }
}
