// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.model.CameraPosition (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps.model;

/** Where the camera looks: target, zoom, tilt and bearing. */
public final class CameraPosition {

    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    @Override
    public String toString() {
        return "CameraPosition{target=" + target + ", zoom=" + zoom + ", tilt=" + tilt + ", bearing=" + bearing + "}";
    }
}
