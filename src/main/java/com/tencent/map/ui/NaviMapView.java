/*
 * Declares the callbacks through which navigation code pushes route changes, guidance text and
 * images, panel and GPS state, and start, stop, pause and resume events to whatever displays the
 * map. It holds no state and fixes no call order itself, so all behaviour comes from implementers.
 */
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

    public void onInnerRouteDidChange(RouteData2 routeData);

    public void onShowEnlargedIntersectionVector(byte[] image_data);
    
    public void onUpdateRoadInfo(String road_name);
    
    public void onChangeRes(boolean large_color_view);
    
    /**
     * onStartNavi and onStopNavi form a pair, as do onGuideResumed and onGuidePaused further down.
     */
    public void onStartNavi();
    
    public void onStopNavi();
    
    public void onRouteStateReset();
    
    public void onUpdateNaviInfo(AttachedPoint observer);
    
    public void destroy();

    public void onUpdateDistanceTips(RouteGuidanceDistanceOfTipsType tipsDistanceTypeFarDest, RouteGuidanceDistanceOfTipsType tipsDistanceTypeNearDest, RouteGuidanceDistanceOfTipsType tipsDistanceTypeRoadChange);

    public void onHideElectronicEye();

    /**
     * Takes a concrete ArrayList, while onShowRoutes accepts any List together with a road name.
     */
    void addRoutes(ArrayList<RouteData2> routes);

    void onShowRoutes(List<RouteData2> routes, String roadName);

    void onUpdatePanelState(int routeIndex);

    void onUpdateElectronicEye(Bitmap bitmap, LatLng centre);

    void onHideTrafficTips(String text);

    /**
     * A single flag carries the GPS state, so an implementer sees both loss and recovery through
     * this one method.
     */
    void onGpsStatusChanged(boolean usable);

    void onGuideResumed();

    void onGuidePaused();

    void onPanelStart();

    void onShowToast(int routeMessageTypeEVEngine, String message);

    /**
     * Distance and time are passed as ints (minutes, metres).
     */
    void onShowTrafficTips(String emergency_poi, LatLng emergency_latlon, int visibility, int clickable);

}
