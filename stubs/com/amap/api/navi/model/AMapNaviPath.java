// Stand-in for the AMap SDK class com.amap.api.navi.model.AMapNaviPath (not served by any registry).
package com.amap.api.navi.model;

import java.util.List;

/** A calculated route: its points, steps, length (m) and time (s). */
public class AMapNaviPath {

    private final NaviLatLng startPoint;
    private final NaviLatLng endPoint;
    private final List<NaviLatLng> wayPoint;
    private final List<AMapNaviStep> steps;
    private final int allLength;
    private final int allTime;
    private final AMapRestrictionInfo restrictionInfo = new AMapRestrictionInfo(0);

    public AMapNaviPath(NaviLatLng startPoint, NaviLatLng endPoint, List<NaviLatLng> wayPoint, List<AMapNaviStep> steps,
                        int allLength, int allTime) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.wayPoint = wayPoint;
        this.steps = steps;
        this.allLength = allLength;
        this.allTime = allTime;
    }

    public NaviLatLng getStartPoint() {
        return startPoint;
    }

    public NaviLatLng getEndPoint() {
        return endPoint;
    }

    public List<NaviLatLng> getWayPoint() {
        return wayPoint;
    }

    public List<AMapNaviStep> getSteps() {
        return steps;
    }

    public int getAllLength() {
        return allLength;
    }

    public int getAllTime() {
        return allTime;
    }

    public AMapRestrictionInfo getRestrictionInfo() {
        return restrictionInfo;
    }

    /** Where the passenger is met on foot: the end of the route here. */
    public NaviLatLng getCarToFootPoint() {
        return endPoint;
    }
}
