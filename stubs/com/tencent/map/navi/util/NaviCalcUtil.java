// Stand-in for the Tencent navigation SDK's com.tencent.map.navi.util.NaviCalcUtil (not in the tree).
package com.tencent.map.navi.util;

import app.navi.guidance.MatchedPoint;
import app.navi.route.RouteTrafficEvent;

import com.tencent.map.navi.data.TrafficItem;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.List;

import navi.sdk.core.util.DistanceUtil;

/**
 * Distances and times along a route's path: from the matched position (on the segment after its
 * pre-point index) to a path index, and the time to drive it at the speed its traffic level allows.
 */
public final class NaviCalcUtil {

    /** Metres per second by traffic level: unknown, smooth, slow, jammed, blocked. */
    private static final double[] SPEEDS = {11.1, 13.9, 6.9, 2.8, 1.4};

    private NaviCalcUtil() {
    }

    public static int calcRemainDistance(List<LatLng> path, MatchedPoint current, int toIndex) {
        if (path == null || path.isEmpty()) {
            return 0;
        }
        if (current == null) {
            return (int) alongPath(path, null, -1, toIndex);
        }
        return (int) alongPath(path, current.attached, current.prePointIndex, toIndex);
    }

    public static double calcRemainTimeWithTraffic(List<TrafficItem> items, List<LatLng> path, int fromIndex, LatLng start, int toIndex) {
        double seconds = 0;
        if (path == null) {
            return 0;
        }
        for (int i = Math.max(fromIndex, 0); i < toIndex && i + 1 < path.size(); i++) {
            LatLng a = i == fromIndex && start != null ? start : path.get(i);
            int level = 0;
            if (items != null) {
                for (TrafficItem item : items) {
                    if (item != null && item.getFromIndex() <= i && i < item.getToIndex()) {
                        level = item.getTraffic();
                        break;
                    }
                }
            }
            seconds += distance(a, path.get(i + 1)) / speed(level);
        }
        return seconds;
    }

    public static double calcRemainTime(List<RouteTrafficEvent> events, List<LatLng> path, int fromIndex, LatLng start, int toIndex) {
        double seconds = 0;
        if (path == null) {
            return 0;
        }
        for (int i = Math.max(fromIndex, 0); i < toIndex && i + 1 < path.size(); i++) {
            LatLng a = i == fromIndex && start != null ? start : path.get(i);
            int level = 0;
            if (events != null) {
                for (RouteTrafficEvent event : events) {
                    if (event != null && event.coorStart <= i && i < event.coorEnd) {
                        level = event.eventType;
                        break;
                    }
                }
            }
            seconds += distance(a, path.get(i + 1)) / speed(level);
        }
        return seconds;
    }

    /** Metres from the matched position to the path point nearest the camera (0 when it is behind). */
    public static int calcEyeDistance(List<LatLng> path, MatchedPoint current, int cameraType, LatLng eye) {
        if (path == null || path.isEmpty() || current == null || eye == null) {
            return 0;
        }
        int nearest = 0;
        double best = Double.MAX_VALUE;
        for (int i = 0; i < path.size(); i++) {
            double d = distance(path.get(i), eye);
            if (d < best) {
                best = d;
                nearest = i;
            }
        }
        if (nearest <= current.prePointIndex) {
            return 0;
        }
        return (int) alongPath(path, current.attached, current.prePointIndex, nearest);
    }

    private static double alongPath(List<LatLng> path, LatLng from, int preIndex, int toIndex) {
        int last = Math.min(toIndex, path.size() - 1);
        int next = Math.max(preIndex + 1, 0);
        if (next > last) {
            return 0;
        }
        double total = from == null ? 0 : distance(from, path.get(next));
        for (int i = next; i < last; i++) {
            total += distance(path.get(i), path.get(i + 1));
        }
        return total;
    }

    /** Whole minutes for a time in seconds, at least 1. */
    public static int toRemainTime(int seconds) {
        return Math.max(1, Math.round(seconds / 60.0f));
    }

    private static double speed(int level) {
        return level >= 0 && level < SPEEDS.length ? SPEEDS[level] : SPEEDS[0];
    }

    private static double distance(LatLng a, LatLng b) {
        return DistanceUtil.getDistance(a, b);
    }
}
