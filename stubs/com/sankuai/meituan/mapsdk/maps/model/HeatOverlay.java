// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.model.HeatOverlay (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps.model;

import com.sankuai.meituan.mapsdk.maps.interfaces.PointsOverlay;

/** A heat overlay on the map; calls go to the platform overlay. */
public class HeatOverlay implements com.sankuai.meituan.mapsdk.maps.interfaces.i {

    private final PointsOverlay delegate;

    public HeatOverlay(PointsOverlay delegate) {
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

    /** The heat overlay's point count; the radius lives in the options it was made from. */
    public int getPointCount() {
        return delegate.getPointCount();
    }

    public java.util.List<LatLng> getPoints() {
        return delegate.getPoints();
    }
}
