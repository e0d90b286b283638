// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.model.Projection (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps.model;

import android.graphics.Point;

import com.sankuai.meituan.mapsdk.maps.interfaces.Projection2;

/** Converts between map points and screen points through the platform projection. */
public class Projection {

    private final Projection2 delegate;

    public Projection(Projection2 delegate) {
        this.delegate = delegate;
    }

    public Point toScreenLocation(LatLng latLng) {
        return delegate.toScreenLocation(latLng);
    }

    public LatLng fromScreenLocation(Point point) {
        return delegate.fromScreenLocation(point);
    }

    public VisibleRegion getVisibleRegion() {
        return delegate.getVisibleRegion();
    }
}
