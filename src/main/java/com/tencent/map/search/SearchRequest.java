package com.tencent.map.search;

import app.navi.core.search.route.model.RoutePoint;

import com.tencent.map.navi.data.GpsLocation;

/** 搜索请求参数 Bean。 */
public class SearchRequest {
    public String origin;
    public String destination;
    public GpsLocation location;
    /**
     * Route options are held as a RoutePoint.
     */
    public RoutePoint routeOptions;
    public int searchType;
}
