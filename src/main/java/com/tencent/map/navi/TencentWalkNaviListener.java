package com.tencent.map.navi;

import com.tencent.map.navi.data.RouteData;

import java.util.ArrayList;

/** Walk navigation's listener: the common events plus the phone's heading and new routes after a recalculation. */
public interface TencentWalkNaviListener extends TencentNaviListener {

    void onDirectionUpdateBySensor(float direction);

    void onRecalculateRouteSuccess(ArrayList<RouteData> routes);
}
