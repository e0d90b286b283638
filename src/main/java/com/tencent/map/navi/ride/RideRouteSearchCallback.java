/*
 * Passes the result of a route search to the manager's single route search callback: success
 * routes, or the failure code and message, go through unchanged. When no callback is set, both
 * results are dropped, and the raw bytes are never used.
 */
package com.tencent.map.navi.ride;

import com.tencent.map.navi.data.RouteData;
import com.tencent.map.search.RouteSearchListener;

import java.util.ArrayList;

public class RideRouteSearchCallback implements RouteSearchListener {
	final TencentRideNaviManager manager;

	RideRouteSearchCallback(TencentRideNaviManager manager) {
		this.manager = manager;
	}
	@Override
	public void onSearchSuccess(ArrayList<RouteData> routeList, byte[] bytes) {
		if(this.manager.routeSearchCallback != null) {
			this.manager.routeSearchCallback.onRouteSearchSuccess(routeList);
		}
	}

	@Override
	public void onSearchFailure(int result, String s) {
		if(this.manager.routeSearchCallback != null) {
			this.manager.routeSearchCallback.onRouteSearchFailure(result, s);
		}
	}
}
