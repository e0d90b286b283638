/*
 * Adapts route search results to the manager's routeSearchCallback: the route list is passed on
 * success, and the error code and message on failure.
 */
package com.tencent.map.navi.car;

import com.tencent.map.navi.data.RouteData;
import com.tencent.map.search.RouteSearchListener;

import java.util.ArrayList;

public class RouteSearchCallback implements RouteSearchListener {

    final TencentCarNaviManager manager;

    RouteSearchCallback(TencentCarNaviManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSearchSuccess(ArrayList<RouteData> routes, byte[] reserver) {
        // If no routeSearchCallback is set when the result arrives, the result is dropped; the
        // reserver bytes are not passed on.
        if (this.manager.routeSearchCallback != null) {
            this.manager.routeSearchCallback.onRouteSearchSuccess(routes);
        }
    }

    @Override
    public void onSearchFailure(int error, String message) {
        if (this.manager.routeSearchCallback != null) {
            this.manager.routeSearchCallback.onRouteSearchFailure(error, message);
        }
    }
}
