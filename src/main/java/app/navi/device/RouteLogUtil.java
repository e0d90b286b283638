/*
 * Builds log text for route searches and their results, returning StringBuilders the caller can
 * keep appending to; null lists, routes and points print as "null".
 */
package app.navi.device;

import app.navi.route.RouteData2;

import com.tencent.map.navi.data.NaviPoi;

import java.util.List;

/** Log lines about route searches and the routes they brought back. */
public final class RouteLogUtil {

    private RouteLogUtil() {
    }

    public static StringBuilder routeIdsToString(List<RouteData2> routes) {
        StringBuilder sb = new StringBuilder("routes:");
        if (routes == null) {
            return sb.append("null");
        }
        for (RouteData2 route : routes) {
            // Each entry is followed by a comma, so routes named a and b give "routes:a,b,"; an
            // empty list leaves just "routes:".
            sb.append(route == null ? "null" : route.routeName).append(',');
        }
        return sb;
    }

    public static StringBuilder searchRouteToString(NaviPoi from, NaviPoi to, List<NaviPoi> wayPoints) {
        StringBuilder sb = new StringBuilder();
        sb.append("from:").append(poiToString(from)).append(" to:").append(poiToString(to)).append(" way:");
        if (wayPoints != null) {
            for (NaviPoi poi : wayPoints) {
                sb.append(poiToString(poi)).append(';');
            }
        }
        // The trailing space separates this text from whatever the caller appends next.
        return sb.append(' ');
    }

    private static String poiToString(NaviPoi poi) {
        if (poi == null) {
            return "null";
        }
        return poi.getLatitude() + "," + poi.getLongitude() + "(" + poi.getPoiId() + ")";
    }
}
