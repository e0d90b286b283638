// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.model.Arc (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps.model;

import com.sankuai.meituan.mapsdk.maps.interfaces.TileOverlay2;

/** An arc on the map; calls go to the platform overlay. */
public class Arc implements com.sankuai.meituan.mapsdk.maps.interfaces.i {

    private final TileOverlay2 delegate;

    public Arc(TileOverlay2 delegate) {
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
}
