// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.model.GroundOverlay (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps.model;

import com.sankuai.meituan.mapsdk.maps.interfaces.GroundOverlay2;

/** An image laid on the map; calls go to the platform overlay. */
public class GroundOverlay implements com.sankuai.meituan.mapsdk.maps.interfaces.i {

    private final GroundOverlay2 delegate;

    public GroundOverlay(GroundOverlay2 delegate) {
        this.delegate = delegate;
    }

    public com.sankuai.meituan.mapsdk.maps.interfaces.i getMapElement() {
        return this;
    }

    public boolean isVisible() {
        return delegate.isVisible();
    }

    public void setVisible(boolean visible) {
        delegate.setVisible(visible);
    }

    public float getZIndex() {
        return delegate.getZIndex();
    }

    public void setZIndex(float zIndex) {
        delegate.setZIndex(zIndex);
    }

    public String getId() {
        return delegate.getId();
    }

    public void remove() {
        delegate.remove();
    }

    public LatLng getPosition() {
        return delegate.getPosition();
    }

    public void setPosition(LatLng point) {
        delegate.setPosition(point);
    }

    public LatLngBounds getBounds() {
        return delegate.getBounds();
    }

    public void setBounds(LatLngBounds bounds) {
        delegate.setBounds(bounds);
    }

    public void setImage(BitmapDescriptor image) {
        delegate.setImage(image);
    }
}
