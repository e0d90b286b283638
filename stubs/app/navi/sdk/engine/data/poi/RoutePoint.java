// Stand-in for the Tencent navigation SDK's route point app.navi.sdk.engine.data.poi.RoutePoint (SDK not in the tree).
package app.navi.sdk.engine.data.poi;

import com.tencent.map.navi.beacon.GeoPoint;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

/** A start, destination or pass point of a route: its coordinate and what the search knows about it. */
public class RoutePoint {

    public GeoPoint geoPoint;

    public String name;

    public String uid;

    public String address;

    public String poiId;

    /** Where the point shows on the map. */
    public LatLng position;

    /** Index of the point in the route's path. */
    public int index;

    /** A point with the same fields (the coordinate objects are shared: they are not changed in place). */
    public RoutePoint copy() {
        RoutePoint p = new RoutePoint();
        p.geoPoint = geoPoint;
        p.name = name;
        p.uid = uid;
        p.address = address;
        p.poiId = poiId;
        p.position = position;
        p.index = index;
        return p;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }
}
