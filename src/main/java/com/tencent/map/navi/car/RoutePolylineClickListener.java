/*
 * Turns a click on a route polyline into a follow-route callback on the CarNaviView. The route
 * data comes from the RouteDataAccessor stored as the polyline's tag.
 */
package com.tencent.map.navi.car;

import app.navi.route.RouteDataAccessor;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;

public class RoutePolylineClickListener  implements TencentMap.OnPolylineClickListener {
    final CarNaviView carNaviView ;
    RoutePolylineClickListener(CarNaviView carNaviView) { this.carNaviView = carNaviView; }
    @Override
    public void onPolylineClick(Polyline polyline, LatLng point) {
        if (carNaviView .mapActionCallback != null) { // 路线点击回调
            // The tag is cast without a type check, so a polyline using this listener needs a
            // RouteDataAccessor or null tag. A null tag produces no callback.
            RouteDataAccessor r = (RouteDataAccessor) polyline.getTag();
            if(r!=null)
                carNaviView .mapActionCallback.onFollowRouteClick(r.routeData);
        }
    }

}
