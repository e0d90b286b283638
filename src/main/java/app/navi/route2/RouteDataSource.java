package app.navi.route2;

import app.navi.route.RouteSearchResult;

import com.tencent.map.navi.data.GpsLocation;

/** Supplies route data and the current location. */
public interface RouteDataSource {
    /** Returns the route data at the given index. */
    RouteInfo getSegment(int index);
    /** Updates with a search result and route index. */
    void onUpdate(RouteSearchResult searchResult, int routeIndex);
    /** Returns the current GPS location. */
    GpsLocation getLocation();

}
