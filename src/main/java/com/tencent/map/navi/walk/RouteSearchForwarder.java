/*
 * Passes the outcome of a plain route search to the manager's routeSearchCallback: a success as
 * the route list, a failure as its error code and message. The callback is read when the search
 * finishes, and nothing happens while it is null.
 */
package com.tencent.map.navi.walk;

import com.tencent.map.navi.data.RouteData;
import com.tencent.map.search.RouteSearchListener;

import java.util.ArrayList;

public class RouteSearchForwarder implements RouteSearchListener {
    final TencentWalkNaviManager manager;

    RouteSearchForwarder(TencentWalkNaviManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSearchSuccess(ArrayList<RouteData> result,
            byte[] data) {
        if (manager.routeSearchCallback != null) {
            manager.routeSearchCallback.onRouteSearchSuccess(result);
        }
    }

    @Override
    public void onSearchFailure(int errorCode, String errorMsg) {
        if (manager.routeSearchCallback != null) {
            manager.routeSearchCallback.onRouteSearchFailure(errorCode, errorMsg);
        }
    }
}
