// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.model.MapPoi (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps.model;

/** A point of interest tapped on the map. */
public class MapPoi {

    private final LatLng position;
    private final String name;

    public MapPoi(double latitude, double longitude, String name) {
        this.position = new LatLng(latitude, longitude);
        this.name = name;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }
}
