/*
 * Turns a route's point list plus traffic data into parallel output lists: a traffic code per span
 * and that span's starting point index. The traffic data comes as existing TrafficItem objects,
 * flat integer triples or route traffic events. Two builders also produce TrafficItem objects and
 * a copy of the route points. Every builder appends to caller-owned lists without clearing them,
 * so earlier contents stay and count toward later size checks. Point indices refer into coords,
 * and distances are sums of per-pair meters from MapUtil.distanceMeters. The private check helpers
 * and mapTrafficCode express the inline input rules, plus non-null outputs, and the event-type
 * mapping.
 */
package app.navi.route2;

import app.navi.device.MapUtil;
import app.navi.route.RouteTrafficEvent;

import com.tencent.map.navi.data.TrafficItem;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds traffic items, traffic codes and start indices from route points and traffic spans.
 */
public final class TrafficBuilder {

    /**
     * Collects the traffic code and start index of each existing traffic item.
     *
     * @return 0, or -1 on invalid input
     */
    public static int buildSegmentItemsDirect(
            ArrayList<LatLng> coords,
            ArrayList<TrafficItem> trafficItems,
            ArrayList<Integer> colorArray,
            ArrayList<Integer> indexArray) {
        // Needs at least two points and one item; colorArray and indexArray are not checked and
        // must be non-null.
        if (!(coords != null && coords.size() >= 2
                && trafficItems != null && trafficItems.size() != 0)) {
            return -1;
        }

        for (int idx = 0; idx < trafficItems.size(); idx++) {
            TrafficItem item = trafficItems.get(idx);
            int traffic = item.getTraffic();
            int startIdx = item.getFromIndex();
            int endIdx = item.getToIndex();

            for (int i = startIdx; i < endIdx; i++) {
                coords.get(i);
                coords.get(i + 1);
            }
            // One entry per item, in item order, so colorArray and indexArray grow by the same
            // count.
            colorArray.add(traffic);
            indexArray.add(startIdx);
        }

        return 0;
    }

    /**
     * Collects the traffic code and start index of each span.
     *
     * @param coords        route points
     * @param trafficSpans  flat triples [colorCode, startIdx, endIdx]
     * @param colorArray    receives the traffic codes
     * @param indexArray    receives the start indices
     * @return 0, or -1 on invalid input
     */
    public static int collectSpanData(
            ArrayList<LatLng> coords,
            ArrayList<Integer> trafficSpans,
            ArrayList<Integer> colorArray,
            ArrayList<Integer> indexArray) {

        if (!(coords != null && coords.size() >= 2
                && trafficSpans != null && trafficSpans.size() != 0)) {
            return -1;
        }

        // Integer division drops a trailing partial triple, e.g. 7 values give 2 spans and the
        // seventh value is ignored.
        int spanCount = trafficSpans.size() / 3;
        for (int s = 0; s < spanCount; s++) {
            int t = s * 3;
            int colorCode = trafficSpans.get(t);
            int startIdx = trafficSpans.get(t + 1);
            int endIdx = trafficSpans.get(t + 2);

            for (int i = startIdx; i < endIdx; i++) {
                coords.get(i);
                coords.get(i + 1);
            }

            // Add color/index markers
            colorArray.add(colorCode);
            // Only the start index is kept; the end index is read but not stored.
            indexArray.add(startIdx);
        }

        return 0;
    }

    /**
     * Builds traffic items from route events.
     *
     * <p>Only events with {@code shapeType == 1} and {@code eventType} in
     * {@code {12, 0, 1, 201, 11}} are used. For each of them the distance over
     * {@code coords[coorStart..coorEnd]} is summed.
     *
     * @return total distance of the built items, or 0 if nothing was built
     */
    public static int buildLinkItems(
            ArrayList<LatLng> coords,
            List<RouteTrafficEvent> routeEvents,
            ArrayList<TrafficItem> trafficItems,
            ArrayList<LatLng> totalPoints,
            ArrayList<Integer> colorArray,
            ArrayList<Integer> indexArray) {
        // Returns 0 rather than -1 on invalid input, so the result cannot tell bad input from no
        // usable events.
        if (!(coords != null && coords.size() >= 2
                && routeEvents != null && routeEvents.size() != 0)) {
            return 0;
        }
        // Points are copied before filtering, so totalPoints grows even when no event qualifies.
        totalPoints.addAll(coords);

        int totalDistance = 0;
        for (int i = 0; i < routeEvents.size(); i++) {
            RouteTrafficEvent apEvent = routeEvents.get(i);
            // Same filter as isWhitelisted; other events add nothing to any list.
            boolean whitelisted = apEvent.shapeType == 1
                    && (apEvent.eventType == 12 || apEvent.eventType == 0
                            || apEvent.eventType == 1 || apEvent.eventType == 201
                            || apEvent.eventType == 11);
            if (!whitelisted) continue;

            int coorStart = apEvent.coorStart;
            int coorEnd = apEvent.coorEnd;
            int distance = 0;

            int startIdx = coorStart;
            int endIdx = coorEnd;
            for (int j = startIdx; j < endIdx; j = j + 1) {
                // Pairs past the last point are skipped instead of throwing, and coorStart >=
                // coorEnd gives distance 0.
                if (coords.size() > j + 1) {
                    LatLng prev = coords.get(j);
                    LatLng cur = coords.get(j + 1);
                    distance += MapUtil.distanceMeters(
                            prev.latitude, prev.longitude,
                            cur.latitude, cur.longitude);
                }
            }

            // Only the time estimate uses the event's own length, floored after dividing by 100;
            // the item's distance comes from the points.
            int distLength = (int) Math.floor(apEvent.length / 100.0);
            totalDistance += distance;

            TrafficItem trafficItem = new TrafficItem();
            int eventType = apEvent.eventType;
            // Same mapping as mapTrafficCode; event type 11 falls to the default 3.
            trafficItem.setTraffic(eventType == 12 ? 0
                    : eventType == 0 ? 1
                    : eventType == 1 ? 2
                    : eventType == 201 ? 4
                    : 3);
            trafficItem.setDistance(distance);

            trafficItem.setFromIndex(startIdx);
            trafficItem.setToIndex(endIdx);
            int speed = apEvent.speed;
            float travelMinutes;
            // A zero speed avoids the division and ends up at the one-minute floor applied below.
            if (speed == 0.0f) {
                travelMinutes = 0.0f;
            } else {
                // E.g. length 250000 gives 2500; 2500 * 3.6 / 30 = 300, and 300 / 60 = 5 minutes.
                travelMinutes = ((distLength * 3.6f) / speed) / 60.0f;
            }
            // Travel time, at least 1
            int timeMinutes = (int) Math.max(1, Math.round(travelMinutes));

            trafficItem.setTime(timeMinutes);
            trafficItems.add(trafficItem);
            colorArray.add(trafficItem.getTraffic());
            indexArray.add(startIdx);
        }

        if (totalPoints.size() == 0 || colorArray.size() == 0 || indexArray.size() == 0) {
            return 0;
        }
        // Sums point distances of qualifying events only, so it can be 0 even when items were
        // built from zero-length ranges.
        return totalDistance;
    }

    /** Builds traffic items from flat triples [code, startIdx, endIdx]. */
    public static int buildSegmentItems(
            ArrayList<LatLng> coords,
            ArrayList<Integer> trafficSegments,
            ArrayList<TrafficItem> trafficItems,
            ArrayList<LatLng> totalPoints,
            ArrayList<Integer> colorArray,
            ArrayList<Integer> indexArray,
            boolean addAllPoints) {

        // Returns -1 on invalid input; the output lists are not null-checked and must be non-null.
        if (!(coords != null && coords.size() >= 2
                && trafficSegments != null && trafficSegments.size() != 0)) {
            return -1;
        }

        int segCount = trafficSegments.size() / 3;
        int totalDist = 0;
        for (int s = 0; s < segCount; s++) {
            int code = trafficSegments.get(s * 3);
            int startIdx = trafficSegments.get(s * 3 + 1);
            int endIdx = trafficSegments.get(s * 3 + 2);

            int segDist = 0;
            for (int i = startIdx; i < endIdx; i++) {
                // Unlike buildLinkItems, an index past the end throws IndexOutOfBoundsException;
                // null points are skipped and add no distance.
                LatLng prev = coords.get(i);
                LatLng cur = coords.get(i + 1);
                if (prev != null && cur != null) {
                    segDist += MapUtil.distanceMeters(
                            prev.latitude, prev.longitude,
                            cur.latitude, cur.longitude);
                }
            }

            TrafficItem trafficItem = new TrafficItem();
            // The code is stored as given, with no translation through mapTrafficCode.
            trafficItem.setTraffic(code);
            trafficItem.setDistance(segDist);
            trafficItem.setFromIndex(startIdx);
            trafficItem.setToIndex(endIdx);
            trafficItems.add(trafficItem);

            // Per-segment traffic code and start index
            colorArray.add(code);
            indexArray.add(startIdx);

            totalDist += segDist;
        }

        // Points are copied only when some distance was found, so all-zero segments leave
        // totalPoints untouched while items and markers are still appended.
        if (totalDist > 0) {
            totalPoints.addAll(coords);
        }

        // Total meters over all segments; 0 means no distance was found, not an error.
        return totalDist;
    }

    private static boolean checkRouteInputs(
            ArrayList<LatLng> coords,
            ArrayList<Integer> trafficSegments,
            ArrayList<Integer> indexArray,
            ArrayList<Integer> colorArray) {
        // True only for at least two points, a non-empty segment list, and non-null index and
        // color lists.
        return coords != null && coords.size() >= 2
                && trafficSegments != null && trafficSegments.size() != 0
                && indexArray != null && colorArray != null;
    }

    private static boolean checkLinkInputs(
            ArrayList<LatLng> coords, List<RouteTrafficEvent> routeEvents,
            ArrayList<TrafficItem> trafficItems, ArrayList<LatLng> totalPoints,
            ArrayList<Integer> indexArray, ArrayList<Integer> colorArray) {
        // Like checkRouteInputs but for events, and it also requires non-null item and point
        // lists.
        return coords != null && coords.size() >= 2
                && routeEvents != null && routeEvents.size() != 0
                && trafficItems != null
                && totalPoints != null && indexArray != null && colorArray != null;
    }

    /** Whether the event is a shape-type 1 event with a traffic event type. */
    private static boolean isWhitelisted(RouteTrafficEvent event) {
        if (event.shapeType == 1) {
            int eventType = event.eventType;
            if (eventType == 12 || eventType == 0 || eventType == 1 || eventType == 201 || eventType == 11) {
                return true;
            }
        }
        return false;
    }

    private static boolean checkSpanInputs(
            ArrayList<LatLng> coords, ArrayList<Integer> trafficSpans,
            ArrayList<TrafficItem> trafficItems, ArrayList<LatLng> totalPoints,
            ArrayList<Integer> indexArray, ArrayList<Integer> colorArray) {
        // Same rules as checkLinkInputs, applied to a flat span list.
        return coords != null && coords.size() >= 2
                && trafficSpans != null && trafficSpans.size() != 0
                && trafficItems != null
                && totalPoints != null && indexArray != null && colorArray != null;
    }

    /**
     * Translates a raw event type to a traffic code: 12 to 0, 0 to 1, 1 to 2, 201 to 4, and any
     * other value, such as 11, to 3.
     */
    private static int mapTrafficCode(int code) {
        switch (code) {
            case 12: return 0;
            case 0:  return 1;
            case 1:  return 2;
            case 201: return 4;
            default: return 3;
        }
    }
}
