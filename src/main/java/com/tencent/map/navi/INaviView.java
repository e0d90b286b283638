package com.tencent.map.navi;

import android.graphics.Bitmap;

import com.tencent.map.navi.data.NavigationData;
import com.tencent.map.navi.data.RouteData;
import com.tencent.map.navi.data.RouteTrafficStatus;
import com.tencent.map.navi.data.TrafficItem;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;

/** A view that the navigation dispatcher keeps informed while guiding (see {@link NaviDispatcher#addNaviView}). */
public interface INaviView {

    void onUpdateNavigationData(NavigationData navigationData);

    void onUpdateTraffic(RouteTrafficStatus status);

    void onUpdateTraffic(String routeId, int totalDistance, int leftDistance, ArrayList<LatLng> points,
                         ArrayList<TrafficItem> trafficItems, boolean refresh);

    void onUpdateBackupRoutesTraffic(ArrayList<RouteTrafficStatus> statuses);

    void onAddBackupRoutes(ArrayList<RouteData> routes);

    void onDeleteBackupRoutes(ArrayList<String> routeIds);

    void onRouteDidChange(RouteData routeData, ArrayList<TrafficItem> trafficItems);

    void onShowEnlargedIntersection(Bitmap image);

    void onHideEnlargedIntersection();

    void onShowGuidedLane(Bitmap image);

    void onHideGuidedLane();

    void onGpsRssiChanged(int level);

    void onGpsWeakNotify();

    void onGpsStrongNotify();

    void onSmartLocStart();

    void onSmartLocEnd();
}
