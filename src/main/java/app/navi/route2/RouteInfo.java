package app.navi.route2;

import java.util.ArrayList;

/**
 * Route data with its list of segments.
 */
public final class RouteInfo {
    /** The route request the traffic queries are sent with. */
    public com.tencent.map.search.result.CarRouteRequest route;
    /** The route's segment list. */
    public ArrayList<RouteSegment2> segments;
}
