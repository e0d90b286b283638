// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.model.Polygon (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps.model;

import com.sankuai.meituan.mapsdk.maps.interfaces.Polygon2;

/** A polygon on the map; calls go to the platform polygon. */
public class Polygon implements com.sankuai.meituan.mapsdk.maps.interfaces.i {

    private final Polygon2 delegate;

    public Polygon(Polygon2 delegate) {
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

    public java.util.List<LatLng> getPoints() {
        return delegate.getPoints();
    }

    public void setPoints(java.util.List<LatLng> points) {
        delegate.setPoints(points);
    }

    public int getStrokeColor() {
        return delegate.getStrokeColor();
    }

    public void setStrokeColor(int color) {
        delegate.setStrokeColor(color);
    }

    public float getStrokeWidth() {
        return delegate.getStrokeWidth();
    }

    public void setStrokeWidth(float width) {
        delegate.setStrokeWidth(width);
    }

    public int getFillColor() {
        return delegate.getFillColor();
    }

    public void setFillColor(int color) {
        delegate.setFillColor(color);
    }

    public boolean contains(LatLng point) {
        return delegate.contains(point);
    }
}
