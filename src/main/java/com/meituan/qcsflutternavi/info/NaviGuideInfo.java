/*
 * Per-update guidance values: distance and direction to the next turn, remaining route, road name
 * and speeds. Unlike the option classes, it has no map keys.
 */
package com.meituan.qcsflutternavi.info;

import com.meituan.qcs.android.map.model.LatLng;

import java.util.List;

public final class NaviGuideInfo {
    public int distanceToNextCross;
    public int directionIconType;
    public int routeRetainDistance;
    public int routeRetainTime;
    public String nextRoadName;
    public List<LatLng> routeRetainPoints;
    public byte[] directionIcon;
    public int currentSpeed;
    public int limitSpeed;

    @Override
    public String toString() {
        // The point list and icon bytes print only as their size and length, or null, so logs stay
        // short.
        return "distanceToNextCross: " + distanceToNextCross
                + ", directionIconType: " + directionIconType
                + ", routeRetainDistance: " + routeRetainDistance
                + ", routeRetainTime: " + routeRetainTime
                + ", nextRoadName: " + nextRoadName
                + ", routeRetainPoints: " + (routeRetainPoints == null ? null : routeRetainPoints.size())
                + ", directionIcon: " + (directionIcon == null ? null : directionIcon.length)
                + ", currentSpeed: " + currentSpeed
                + ", limitSpeed: " + limitSpeed;
    }
}
