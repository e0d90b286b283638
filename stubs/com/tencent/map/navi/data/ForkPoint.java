// Stand-in for the Tencent navigation SDK's data class com.tencent.map.navi.data.ForkPoint (SDK not in the tree).
package com.tencent.map.navi.data;

/** A point where another route leaves the current one. */
public class ForkPoint {

    private String forkRouteID;
    private int pointIndex;
    private double latitude;
    private double longitude;

    public void setForkRouteID(String forkRouteID) {
        this.forkRouteID = forkRouteID;
    }

    public void setPointIndex(int pointIndex) {
        this.pointIndex = pointIndex;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
