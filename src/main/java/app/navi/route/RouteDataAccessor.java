/*
 * Read-only view over one RouteData2 that turns a missing record into null or 0 instead of an
 * exception. Most getters return the record's own fields, lists included, so callers share and can
 * change them. Geometry comes from geometryCache when it is set, and only otherwise from the
 * record's path points and waypoints, which getCoveredPoints resolves into route points with
 * positions. Start and end pois are built by converting the stored geo points through MapUtil.
 */
package app.navi.route;

import app.navi.sdk.engine.data.poi.RoutePoint;
import app.navi.device.MapUtil;

import com.tencent.map.navi.data.NaviPoi;
import com.tencent.map.navi.data.RouteExplain;
import com.tencent.map.navi.data.RouteSegment;
import com.tencent.map.navi.data.TNKNaviToWayPointInfo;
import com.tencent.map.navi.data.TrafficItem;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class RouteDataAccessor {
    public RouteData2 routeData;
    /**
     * Null until a caller assigns it; once set, getPathPoints and getCoveredPoints answer from it
     * alone and ignore routeData.
     */
    public app.navi.route.cache.RouteShape geometryCache = null;

    public RouteDataAccessor(RouteData2 routeData) {
        this.routeData = routeData;
    }

    /**
     * True when the record is missing or its waypoints or path points are null or empty;
     * getCoveredPoints tests the same condition inline.
     */
    private boolean isEmptyRoute() {
        return this.routeData == null || this.routeData.waypoints == null || this.routeData.waypoints.size() <= 0 || this.routeData.pathPoints == null || this.routeData.pathPoints.size() <= 0;
    }

    public final ArrayList<RouteSegment> getRouteSegments() {
        if (this.routeData == null) {
            return null;
        }
        // Returns the record's own list, not a copy, so changes the caller makes reach routeData;
        // the other list getters below behave the same way.
        return this.routeData.routeSegments;
    }

    public final ArrayList<TNKNaviToWayPointInfo> getWayPoints() {
        if (this.routeData == null) {
            return null;
        }
        return this.routeData.wayPoints;
    }

    public final ArrayList<RouteExplain> getRouteExplains() {
        if (this.routeData == null) {
            return null;
        }
        return this.routeData.routeExplains;
    }

    public final String getRouteName() {
        if (this.routeData == null) {
            return null;
        }
        return this.routeData.routeName;
    }

    public final List<LatLng> getPathPoints() {
        if (this.geometryCache != null) {
            return this.geometryCache.getLatLngs();
        }
        if (this.routeData == null) {
            return null;
        }
        // Returns null when there is no record or when its path list is null or empty.
        ArrayList<LatLng> arrayList = this.routeData.pathPoints;
        if (arrayList == null) {
            return null;
        }
        int size = arrayList.size();
        if (size == 0) {
            return null;
        }
        // The result is a fresh list holding only the non-null points, so the caller may change it
        // freely. Example: [A, null, B] gives [A, B]; a path made only of null points gives an
        // empty list, not null.
        List<LatLng> linkedList = new ArrayList<LatLng>(size);
        for (int i = 0; i < size; i++) {
            LatLng latLng = arrayList.get(i);
            if (latLng != null) {
                linkedList.add(latLng);
            }
        }
        return linkedList;
    }

    public final String getSummary() {
        return this.routeData != null ? this.routeData.summary : null;
    }

    public final String getPlaceName() {
        if (this.routeData == null) {
            return null;
        }
        return this.routeData.placeName;
    }

    public final int getRouteDistance() {
        // Zero here stands both for a missing record and for a route whose stored value is zero,
        // and the other int getters share this rule.
        if (this.routeData == null) {
            return 0;
        }
        return this.routeData.routeDistance;
    }

    public final int getRouteTime() {
        if (this.routeData == null) {
            return 0;
        }
        return this.routeData.routeTime;
    }

    public final int getTrafficLights() {
        if (this.routeData == null) {
            return 0;
        }
        return this.routeData.trafficLights;
    }

    public final int getTurnCount() {
        if (this.routeData == null) {
            return 0;
        }
        return this.routeData.turnCount;
    }

    public final List<RoutePoint> getCoveredPoints() {
        if (this.geometryCache != null) {
            return this.geometryCache.getRoutePoints();
        }
        int i;
        // i becomes 1 when there is nothing to resolve, meaning no record or no waypoints or path
        // points, and the method then returns null.
        if (this.routeData == null || this.routeData.waypoints == null || this.routeData.waypoints.size() <= 0 || this.routeData.pathPoints == null || this.routeData.pathPoints.size() <= 0) {
            i = 1;
        }
        else {
            i = 0;
        }
        if (i != 0) {
            return null;
        }
        ArrayList<GeoAttachedPoint> list = this.routeData.waypoints;
        int size = list.size();
        ArrayList<LatLng> arrayList = this.routeData.pathPoints;
        int size2 = arrayList.size();
        List<RoutePoint> linkedList = new ArrayList<RoutePoint>();
        for (int i2 = 0; i2 < size; i2++) {

            GeoAttachedPoint geoAttachedPoint = list.get(i2);
            // Waypoints that are null or whose index lies outside pathPoints are skipped without
            // notice. Example: five path points and waypoint indices 0, 4, 7 and -1 give two route
            // points, at positions 0 and 4.
            if (geoAttachedPoint != null && geoAttachedPoint.index >= 0 && geoAttachedPoint.index < size2) {
                RoutePoint shapePoint = new RoutePoint();
                shapePoint.index = geoAttachedPoint.index;
                // The position is the path entry at that index itself, so a null entry there
                // yields a route point with a null position.
                shapePoint.position = arrayList.get(shapePoint.index);
                linkedList.add(shapePoint);
            }
        }
        return linkedList;
    }

    public final NaviPoi getStartPoi() {
        NaviPoi naviPoi = null;
        // Returns null when there is no record or no start point, and also when MapUtil yields no
        // coordinate for the stored geo point; otherwise the poi takes that coordinate and the
        // start point's name.
        if (this.routeData != null) {
            RoutePoint routePoint = this.routeData.startPoint;
            if (routePoint != null) {
                LatLng geoPointToLatLng = MapUtil.geoPointToLatLng(routePoint.geoPoint);
                if (geoPointToLatLng == null) {
                    return null;
                }
                naviPoi = new NaviPoi(geoPointToLatLng.latitude, geoPointToLatLng.longitude, this.routeData.startPoint.name);
            }
        }
        return naviPoi;
    }

    public final NaviPoi getEndPoi() {
        NaviPoi naviPoi = null;
        // Same rules as getStartPoi, applied to endPoint and its name.
        if (this.routeData != null) {
            RoutePoint routePoint = this.routeData.endPoint;
            if (routePoint != null) {
                LatLng geoPointToLatLng = MapUtil.geoPointToLatLng(routePoint.geoPoint);
                if (geoPointToLatLng == null) {
                    return null;
                }
                naviPoi = new NaviPoi(geoPointToLatLng.latitude, geoPointToLatLng.longitude, this.routeData.endPoint.name);
            }
        }
        return naviPoi;
    }

    public final String getRouteId() {
        if (this.routeData == null) {
            return null;
        }
        return this.routeData.routeId;
    }

    public final ArrayList<Integer> getLinkIds() {
        if (this.routeData == null) {
            return null;
        }
        return this.routeData.linkIds;
    }

    public final ArrayList<RouteLocation> getRouteLocations() {
        if (this.routeData == null) {
            return null;
        }
        return this.routeData.routeLocations;
    }

    public final ArrayList<TrafficItem> getTrafficItems() {
        if (this.routeData == null) {
            return null;
        }
        return this.routeData.trafficItems;
    }
}
