package com.tencent.map.ui;

import app.navi.route.AttachedPoint;
import app.navi.route.RouteData2;

import android.graphics.Bitmap;

import com.tencent.map.ama.navigation.data.car.routeguidance.RouteGuidanceDistanceOfTipsType;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示路线、地图, 可以接受功能点导航的接口
 */
public interface NaviMapView {

    public void setRouteInfo(RouteData2 routeData);

    public void showImageData(byte[] image_data);
    
    public void showRoadName(String road_name);
    
    public void onChangeRes(boolean large_color_view);
    
    public void onStartNavi();
    
    public void onStopNavi();
    
    public void onRouteRecalculate();
    
    public void setNaviObserver(AttachedPoint observer);
    
    public void reset();

    /**
     * All three arguments share one type, so the order (far destination, near destination, road
     * change) must be kept by callers.
     */
    public void showTipsDistance(RouteGuidanceDistanceOfTipsType tipsDistanceTypeFarDest, RouteGuidanceDistanceOfTipsType tipsDistanceTypeNearDest, RouteGuidanceDistanceOfTipsType tipsDistanceTypeRoadChange);

    public void hideGuidance();

    void setRoutes(ArrayList<RouteData2> routes);

    void setRoutesWithName(List<RouteData2> routes, String roadName);

    void setRouteIndex(int routeIndex);

    void showIntersectionImage(Bitmap bitmap, LatLng centre);

    void speakText(String text);

    void onGpsStatusChanged(boolean usable);

    void refreshView();

    void onArrive();

    void showMessage(int routeMessageTypeEVEngine, String message);

    /**
     * Visibility and clickability are passed as ints, not booleans.
     */
    void addNaviPoint(String emergency_poi, LatLng emergency_latlon, int visibility, int clickable);

}
