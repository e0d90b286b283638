package app.navi.route2;

import java.util.ArrayList;

/**
 * Route data with its list of segments.
 */
public final class RouteInfo {
    /**
     * Type and meaning of b are not shown here.
     */
    public com.tencent.map.search.a.b route;
    /**
     * Despite the name, this holds the route's segment list.
     */
    public ArrayList<RouteSegment2> turnPoints;
}
