// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.model.Circle (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps.model;

import com.sankuai.meituan.mapsdk.maps.interfaces.Circle2;

/** A circle on the map; calls go to the platform circle. */
public class Circle implements com.sankuai.meituan.mapsdk.maps.interfaces.i {

    private final Circle2 delegate;

    public Circle(Circle2 delegate) {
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

    public LatLng getCenter() {
        return delegate.getCenter();
    }

    public void setCenter(LatLng value) {
        delegate.setCenter(value);
    }

    public double getRadius() {
        return delegate.getRadius();
    }

    public void setRadius(double value) {
        delegate.setRadius(value);
    }

    public int getFillColor() {
        return delegate.getFillColor();
    }

    public void setFillColor(int value) {
        delegate.setFillColor(value);
    }

    public float getStrokeWidth() {
        return delegate.getStrokeWidth();
    }

    public void setStrokeWidth(float value) {
        delegate.setStrokeWidth(value);
    }

    public int getStrokeColor() {
        return delegate.getStrokeColor();
    }

    public void setStrokeColor(int value) {
        delegate.setStrokeColor(value);
    }

    public boolean contains(LatLng point) {
        return delegate.contains(point);
    }
}
