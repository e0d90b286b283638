/*
 * Extends RoutePoint with a path index and an attached geo point; getCoveredPoints reads that
 * index.
 */
package app.navi.route;

import app.navi.sdk.engine.data.poi.RoutePoint;

import com.tencent.map.navi.beacon.GeoPoint;

public final class GeoAttachedPoint extends RoutePoint {
    public int index;
    public GeoPoint attachedGeoPoint;
}
