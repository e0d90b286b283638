/*
 * Turns a tap on a route polyline into the view's onFollowRouteClick callback. The polyline's tag
 * is cast to RouteDataAccessor, and its routeData is passed on. With no callback set, the tap is
 * ignored.
 */
package com.tencent.map.navi.walk;

import app.navi.route.RouteDataAccessor;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;

public class WalkPolylineClickListener implements TencentMap.OnPolylineClickListener {
    final WalkNaviView walkNaviView;

    WalkPolylineClickListener(WalkNaviView walkNaviView) {
        this.walkNaviView = walkNaviView;
    }

    @Override
    public void onPolylineClick(Polyline polyline, LatLng arg1) {
        if (walkNaviView.mapActionCallback != null) {
            RouteDataAccessor accessor = (RouteDataAccessor) polyline
                    .getTag();
            walkNaviView.mapActionCallback.onFollowRouteClick(accessor.routeData);
        }
    }
}
