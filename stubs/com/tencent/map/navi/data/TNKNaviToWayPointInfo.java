// Stand-in for the Tencent navigation SDK's data class com.tencent.map.navi.data.TNKNaviToWayPointInfo (SDK not in the tree).
package com.tencent.map.navi.data;

/** The remaining distance and time to a way point, with its snapped and original coordinate. */
public class TNKNaviToWayPointInfo {

    private String mid;
    private int pointIndex;
    private int remainDistance;
    private int remainTime;
    public double lat;
    public double lng;
    public double originalLat;
    public double originalLng;

    public void setMid(String mid) {
        this.mid = mid;
    }

    public int getPointIndex() {
        return pointIndex;
    }

    public void setPointIndex(int pointIndex) {
        this.pointIndex = pointIndex;
    }

    public void setRemainDistance(int remainDistance) {
        this.remainDistance = remainDistance;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public double getOriginalLat() {
        return originalLat;
    }

    public double getOriginalLng() {
        return originalLng;
    }
}
