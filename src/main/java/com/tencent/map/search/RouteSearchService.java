package com.tencent.map.search;

import com.tencent.map.navi.data.NaviPoi;
import com.tencent.map.search.result.WalkRouteResult;

import java.util.ArrayList;

/** A route search: from, to and pass points with the search options, answered with the routes found. */
public interface RouteSearchService {
    WalkRouteResult searchRoute(NaviPoi from, NaviPoi to, ArrayList<NaviPoi> passPoints, RouteSearchOptions options);
}
