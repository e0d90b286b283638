// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.model.VisibleRegion (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps.model;

import com.sankuai.meituan.mapsdk.maps.interfaces.RegionCorners;

/** The part of the map on screen, read from the platform's region. */
public final class VisibleRegion {

    private final RegionCorners corners;

    public VisibleRegion(RegionCorners corners) {
        this.corners = corners;
    }

    public LatLngBounds getLatLngBounds() {
        return corners == null ? null : corners.getLatLngBounds();
    }

    public LatLng getNearLeft() {
        return corners == null ? null : corners.getNearLeft();
    }

    public LatLng getNearRight() {
        return corners == null ? null : corners.getNearRight();
    }

    public LatLng getFarLeft() {
        return corners == null ? null : corners.getFarLeft();
    }

    public LatLng getFarRight() {
        return corners == null ? null : corners.getFarRight();
    }
}
