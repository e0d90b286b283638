/*
 * Plain mutable holder for route search inputs: origin and destination strings, a GPS fix, route
 * point options and search parameters.
 */
package com.tencent.map.search;

import app.navi.sdk.engine.data.poi.RoutePoint;

import com.tencent.map.navi.data.GpsLocation;

/** 搜索请求参数 Bean。 */
public class SearchRequest {
    public String origin;
    public String destination;
    public GpsLocation location;
    public RoutePoint routeOptions;
    public int searchType;
    public int heading;
    public int attachedIndex;
}
