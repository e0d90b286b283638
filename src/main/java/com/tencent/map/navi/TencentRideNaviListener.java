package com.tencent.map.navi;

import com.tencent.map.navi.data.RouteData;

import java.util.ArrayList;

/** Ride navigation's listener: the common events plus the phone's heading and new routes after a recalculation. */
public interface TencentRideNaviListener extends TencentNaviListener {

    void onDirectionUpdateBySensor(float direction);

    void onRecalculateRouteSuccess(ArrayList<RouteData> routes);
}
