// Stand-in for the AMap SDK class com.amap.api.navi.model.AMapNaviLink (not served by any registry).
package com.amap.api.navi.model;

import java.util.List;

/** A stretch of road of a route step. */
public class AMapNaviLink {

    List<NaviLatLng> coords;
    int length;
    int linkType;
    int trafficStatus;

    public AMapNaviLink(List<NaviLatLng> coords, int length, int linkType, int trafficStatus) {
        this.coords = coords;
        this.length = length;
        this.linkType = linkType;
        this.trafficStatus = trafficStatus;
    }

    public List<NaviLatLng> getCoords() {
        return coords;
    }

    public int getLength() {
        return length;
    }

    public int getLinkType() {
        return linkType;
    }

    public int getTrafficStatus() {
        return trafficStatus;
    }
}
