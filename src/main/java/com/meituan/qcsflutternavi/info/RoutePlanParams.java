/*
 * Input for a route-planning request: strategy, start and end points, waypoints, car label, scene
 * and filter flags. isValid gates a request on both endpoints.
 */
package com.meituan.qcsflutternavi.info;

import com.meituan.qcs.android.navi.base.entry.GeoPoint2;
import com.meituan.qcs.android.navi.base.entry.PoiLatLng;
import com.meituan.qcs.android.navi.base.entry.TextOverlay;
import com.meituan.qcs.android.navi.base.enums.NaviScene;

import java.util.List;

public final class RoutePlanParams {
    public int routeStrategyType;
    public PoiLatLng startPoint;
    public PoiLatLng endPoint;
    public List<GeoPoint2> waypoints;
    public TextOverlay car;
    public NaviScene pickSendType;
    public boolean isFilterFerry;
    public boolean isChooseRoute;
    public boolean useDefault;

    /**
     * Strategy 0, scene NONE and useDefault true hold until a caller overrides them; the booleans
     * stay false.
     */
    public RoutePlanParams() {
        routeStrategyType = 0;
        pickSendType = NaviScene.NONE;
        useDefault = true;
    }

    /**
     * True only if both points exist and both report valid, so a null start returns false without
     * a call.
     */
    public boolean isValid() {
        if (startPoint != null && endPoint != null) {
            return startPoint.isValid() && endPoint.isValid();
        }
        return false;
    }

    @Override
    public String toString() {
        // waypoints and useDefault are not printed.
        return "routeStrategyType: " + routeStrategyType
                + ", startPoint: " + (startPoint == null ? null : startPoint.toString())
                + ", endPoint: " + (endPoint == null ? null : endPoint.toString())
                + ", car: " + (car == null ? null : car.toString())
                + ", pickSendType: " + (pickSendType == null ? null : pickSendType.toString())
                + ", isFilterFerry: " + isFilterFerry
                + ", isChooseRoute: " + isChooseRoute;
    }
}
