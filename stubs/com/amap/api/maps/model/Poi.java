// Stand-in for the AMap SDK class com.amap.api.maps.model.Poi (not served by any registry).
package com.amap.api.maps.model;

/** A named place on the map. */
public final class Poi {

    private final String name;
    private final LatLng coordinate;
    private final String poiId;

    public Poi(String name, LatLng coordinate, String poiId) {
        this.name = name;
        this.coordinate = coordinate;
        this.poiId = poiId;
    }

    public String getName() {
        return name;
    }

    public LatLng getCoordinate() {
        return coordinate;
    }
}
