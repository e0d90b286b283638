// Stand-in for the Tencent navigation SDK's data class com.tencent.map.navi.data.RoadName (SDK not in the tree).
package com.tencent.map.navi.data;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

/** A road name along a route and the path index range it covers. */
public class RoadName {

    private final int startNum;
    private int endNum;
    private final LatLng point;
    private final String roadName;

    /** Coordinates in micro-degrees. */
    public RoadName(int startNum, int longitudeE6, int latitudeE6, String roadName) {
        this.startNum = startNum;
        this.point = new LatLng(latitudeE6 / 1e6, longitudeE6 / 1e6);
        this.roadName = roadName;
    }

    public int getStartNum() {
        return startNum;
    }

    public void setEndNum(int endNum) {
        this.endNum = endNum;
    }

    public LatLng getPoint() {
        return point;
    }

    public String getRoadName() {
        return roadName;
    }
}
