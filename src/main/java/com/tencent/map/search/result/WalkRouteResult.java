/*
 * Holds the outcome of a walk or ride route search. On success it carries the parsed routes and
 * the raw response bytes, and on failure an error code and message. Both constructors start the
 * string fields as empty rather than null.
 */
package com.tencent.map.search.result;

import app.navi.route.RouteData2;

import com.tencent.map.navi.beacon.GeoPoint;
import com.tencent.map.navi.beacon.event.SearchBeaconEvent;
import com.tencent.map.search.SearchResponseHolder;

import java.util.ArrayList;

public class WalkRouteResult extends SearchResponseHolder {
    public ArrayList<ArrayList<GeoPoint>> pathPoints;
    public byte[] data;
    public SearchBeaconEvent navInfo;
    public ArrayList<RouteData2> routes;
    public int errorCode;
    public String errorMessage2;
    public String reserved;

    public WalkRouteResult() {
        super();
        this.reserved = "";
        this.errorMessage2 = "";
        this.errorCode = 0;
    }

    public WalkRouteResult(int errorCode, String errorMessage) {
        super();
        this.reserved = "";
        this.errorMessage2 = "";
        this.errorCode = errorCode;
        // The empty default is overwritten with the caller's message, so a null argument leaves
        // errorMessage2 null.
        this.errorMessage2 = errorMessage;
    }
}
