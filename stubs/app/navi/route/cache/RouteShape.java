// Stand-in for the Tencent navigation SDK's route geometry cache app.navi.route.cache.RouteShape (SDK not in the tree).
package app.navi.route.cache;

import app.navi.sdk.engine.data.poi.RoutePoint;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** A route's path and the route points placed on it. */
public class RouteShape {

    private final List<LatLng> latLngs = new ArrayList<>();

    private final List<RoutePoint> routePoints = new ArrayList<>();

    public List<LatLng> getLatLngs() {
        return latLngs;
    }

    public List<RoutePoint> getRoutePoints() {
        return routePoints;
    }
}
