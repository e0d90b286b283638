/*
 * Holds one via-point for a car route request: the point, its pass type, and the bound corners and
 * scale used when the type is 1. The RoutePoint constructor stores pass.copy() with type 0.
 */
package com.tencent.map.search.result;

import app.navi.sdk.engine.data.poi.RoutePoint;

import com.tencent.map.navi.beacon.GeoPoint;

public class WayPoint {

    public RoutePoint pass;
    public byte passType;
    public GeoPoint boundStart;
    public GeoPoint boundEnd;
    public int scale;
    public int passLevel = 1;
    public String passLabel = "";

    public WayPoint() {

    }

    public WayPoint(RoutePoint pass) {
        this.pass = pass.copy();
        this.passType = 0;
    }
}
