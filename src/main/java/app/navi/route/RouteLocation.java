/*
 * A plain coordinate with the point index, segment index and distance that place it along a route;
 * RouteData2 keeps a list of these. distance has no accessor and is read or written through its
 * public field.
 */
package app.navi.route;

public final class RouteLocation {
    /**
     * All values start at zero, so an untouched instance reads as coordinate 0,0 at index 0.
     */
    public double latitude = 0.0d;
    public double longitude = 0.0d;
    public int pointIndex = 0;
    public int segmentIndex = 0;
    public int distance = 0;

    /**
     * @hide 纬度 double
     */
    public final double getLatitude() {
        return this.latitude;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final void setPointIndex(int pointIndex) {
        this.pointIndex = pointIndex;
    }

    /**
     * @hide 经度 double
     */
    public final double getLongitude() {
        return this.longitude;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * @hide 路段索引
     */
    public final void setSegmentIndex(int segmentIndex) {
        this.segmentIndex = segmentIndex;
    }

    /**
     * @hide 点索引
     */
    public final int getPointIndex() {
        return this.pointIndex;
    }

    /**
     * @hide 路段索引
     */
    public final int getSegmentIndex() {
        return this.segmentIndex;
    }
}
