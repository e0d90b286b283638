// Stand-in for the Tencent navigation SDK's data class com.tencent.map.navi.data.TrafficItem (SDK not in the tree).
package com.tencent.map.navi.data;

/** A stretch of the route between two path indexes with its traffic level, length and time. */
public class TrafficItem {

    private int traffic;
    private int distance;
    private int fromIndex;
    private int toIndex;
    private int time;

    public int getTraffic() {
        return traffic;
    }

    public void setTraffic(int traffic) {
        this.traffic = traffic;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getFromIndex() {
        return fromIndex;
    }

    public void setFromIndex(int fromIndex) {
        this.fromIndex = fromIndex;
    }

    public int getToIndex() {
        return toIndex;
    }

    public void setToIndex(int toIndex) {
        this.toIndex = toIndex;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
