// Stand-in for the AMap SDK class com.amap.api.navi.model.NaviPoi (not served by any registry).
package com.amap.api.navi.model;

import com.amap.api.maps.model.LatLng;

/** A named place to route from, to or through. */
public class NaviPoi {

    private final String name;
    private final LatLng coordinate;
    private final String poiId;
    private float direction = -1f;

    public NaviPoi(String name, LatLng coordinate, String poiId) {
        this.name = name;
        this.coordinate = coordinate;
        this.poiId = poiId;
    }

    public LatLng getCoordinate() {
        return coordinate;
    }

    /** The heading (degrees) at the place, -1 when not known. */
    public void setDirection(float direction) {
        this.direction = direction;
    }
}
