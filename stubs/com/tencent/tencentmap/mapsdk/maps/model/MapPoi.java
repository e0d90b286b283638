// Stand-in for the Tencent map SDK class com.tencent.tencentmap.mapsdk.maps.model.MapPoi (not served by any registry).
package com.tencent.tencentmap.mapsdk.maps.model;

/** A named place on the map. */
public class MapPoi {

    private final String name;
    private final LatLng position;

    MapPoi(String name, LatLng position) {
        this.name = name;
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public LatLng getPosition() {
        return position;
    }
}
