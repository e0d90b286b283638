/*
 * Forwards taps on route polylines in the ride map to RideNaviView's map action callback as a
 * follow-route click, carrying the tapped route's data.
 */
package com.tencent.map.navi.ride;

import app.navi.route.RouteDataAccessor;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;

public class PolylineClickHandler implements TencentMap.OnPolylineClickListener {

    final RideNaviView rideNaviView;

    PolylineClickHandler(RideNaviView rideNaviView) {
        this.rideNaviView = rideNaviView;
    }

    @Override
    public void onPolylineClick(Polyline polyline, LatLng latLng) {
        if (this.rideNaviView.mapActionCallback != null) {
            // Each clickable polyline must carry a RouteDataAccessor tag; any other tag type fails
            // the cast, and a null tag fails on the field read.
            this.rideNaviView.mapActionCallback.onFollowRouteClick(((RouteDataAccessor) polyline.getTag()).routeData);
        }
    }
}
