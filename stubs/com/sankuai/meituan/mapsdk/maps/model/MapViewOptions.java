// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.model.MapViewOptions (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps.model;

/** Options a map view is created with. */
public class MapViewOptions {

    private TrafficStyle trafficStyle;

    public void setTrafficStyle(TrafficStyle trafficStyle) {
        this.trafficStyle = trafficStyle;
    }

    public TrafficStyle getTrafficStyle() {
        return trafficStyle;
    }
}
