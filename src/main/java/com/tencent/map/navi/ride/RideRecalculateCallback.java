/*
 * Handles the result of a reroute search. On success, the new route list goes to each registered
 * navi listener that is a walk navi listener, and all others are skipped. The raw bytes are not
 * used, and failures are dropped without telling any listener.
 */
package com.tencent.map.navi.ride;

import com.tencent.map.navi.TencentNaviListener;
import com.tencent.map.navi.TencentWalkNaviListener;
import com.tencent.map.navi.data.RouteData;
import com.tencent.map.search.RouteSearchListener;

import java.util.ArrayList;

public class RideRecalculateCallback implements RouteSearchListener {
	final TencentRideNaviManager manager;

	RideRecalculateCallback(TencentRideNaviManager manager) {
		this.manager = manager;
	}

	@Override
	public void onSearchSuccess(ArrayList<RouteData> routeList, byte[] bytes) {
		for(TencentNaviListener listener : this.manager.naviListeners) {
			if(listener instanceof TencentWalkNaviListener) {
				((TencentWalkNaviListener)listener).onRecalculateRouteSuccess(routeList);
			}
		}
	}

	@Override
	public void onSearchFailure(int result, String s) {

	}
}
