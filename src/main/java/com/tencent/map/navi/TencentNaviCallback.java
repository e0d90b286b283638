package com.tencent.map.navi;

import com.tencent.map.navi.data.AttachedLocation;
import com.tencent.map.navi.data.NaviTts;
import com.tencent.map.navi.data.RouteData;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;

/** What the app hears from car navigation (registered with TencentCarNaviManager.addTencentNaviCallback). */
public interface TencentNaviCallback {

    void onStartNavi();

    void onStopNavi();

    /** Returns 0 when the app spoke the text itself. */
    int onVoiceBroadcast(NaviTts naviTts);

    void onArrivedDestination();

    void onPassedWayPoint(int pointIndex);

    void onOffRoute();

    void onUpdateRoadType(int roadType);

    void onUpdateAttachedLocation(AttachedLocation attachedLocation);

    void onFollowRouteClick(String routeId, ArrayList<LatLng> points);

    void onRecalculateRouteStarted(int recalculateType);

    void onRecalculateRouteCanceled();

    void onRecalculateRouteSuccess(int recalculateType, ArrayList<RouteData> routes);

    void onRecalculateRouteSuccessInFence(int recalculateType);

    void onRecalculateRouteFailure(int recalculateType, int errorCode, String errorDesc);
}
