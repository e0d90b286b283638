/*
 * A mutable record of one positioning fix matched against a route: the raw location beside the
 * attached coordinate, the segment and point indices it falls on, heading, speed, timestamp and
 * camera values. Every field is public, so callers can read or write each one directly or through
 * the setters, which only assign and never validate. The segments list and the RouteProgress
 * object are held by reference, so changes made to them elsewhere show up here.
 */
package app.navi.route;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;

public final class AttachedPoint {
    public LatLng attached;
    public ArrayList<SegmentInfo> segments;
    public LatLng location;
    public String name;
    public boolean validAttach;

    public boolean reversed;

    public int prePointIndex;
    public float direction;

    public long timestamp;
    public float speed;

    /**
     * Camera defaults: zoom starts and ends at 17, tilt at 40 and rotation at 0 until a caller
     * overwrites the public fields; none of these four has a setter.
     */
    public float startZoom = 17f;
    public float tiltAngle = 40f;
    public float rotation = 0;

    public float endZoom = 17f;
    public float bearing;
    public int segmentIndex;
    public RouteProgress progress;

    public final RouteProgress getProgress() {
        return this.progress;
    }

    public final void setDirection(float direction) {
        this.direction = direction;
    }

    /**
     * @hide 当前所在segment位置。
     */
    public final void setSegmentIndex(int segmentIndex) {
        this.segmentIndex = segmentIndex;
    }

    public final void setProgress(RouteProgress routeProgress) {
        this.progress = routeProgress;
    }

    public final void setLocation(LatLng latLng) {
        this.location = latLng;
    }

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * @hide 路口信息。
     */
    public final void setSegments(ArrayList<SegmentInfo> arrayList) {
        // Keeps the given list itself rather than a copy, so later adds or removes by the caller
        // change what getSegments returns.
        this.segments = arrayList;
    }

    /**
     * @hide validAttach 是否可以吸附。
     */
    public final void setValidAttach(boolean validAttach) {
        this.validAttach = validAttach;
    }

    /**
     * @hide 是否可以吸附。
     */
    public final boolean isValidAttach() {
        return this.validAttach;
    }

    /**
     * @hide 原始坐标。
     */
    public final LatLng getLocation() {
        return this.location;
    }

    public final void setAttached(LatLng latLng) {
        this.attached = latLng;
    }

    /**
     * @hide 吸附坐标。
     */
    public final LatLng getAttached() {
        return this.attached;
    }

    /**
     * @hide 所属路段起始点索引 (startIdx)。
     */
    public final int getPrePointIndex() {
        return this.prePointIndex;
    }

    /**
     * @hide 方向。
     */
    public final float getDirection() {
        return this.direction;
    }

    /**
     * @hide 获取路口信息。
     */
    public final ArrayList<SegmentInfo> getSegments() {
        return this.segments;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * @hide 车身方向。
     */
    public final void setBearing(float bearing) {
        this.bearing = bearing;
    }

    /**
     * @hide @see #getPrePointIndex()
     */
    public final void setPrePointIndex(int prePointIndex) {
        this.prePointIndex = prePointIndex;
    }


    public final void setSpeed(float speed) {
        this.speed = speed;
    }

    public final void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    @Override
    public final String toString() {
        // Both coordinates must be non-null for anything to print; otherwise the result is an
        // empty string, so a half-filled point logs as nothing. Name, timestamp, bearing, reversed
        // and the camera fields are left out in either case.
        if (this.location != null && this.attached != null) {
            return "[isValidAttach: " + this.validAttach + ", location: " + this.location + ", attached: " + this.attached + ", segmentIndex: " + this.segmentIndex + ", prePointIndex: " + this.prePointIndex + ", direction:" + this.direction + ", speed: " + this.speed + "]";
        }
        return "";
    }
}
