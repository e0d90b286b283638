/*
 * Extends EngineListener with further ride-navigation callbacks: speed, route and lane updates,
 * enlarged-intersection show and hide, distance tips, low-confidence fixes, backup routes,
 * electronic eyes, road type, passed waypoints, traffic events, navigation data and overlays.
 */
package app.navi.guidance;

import app.navi.route.BubbleInfo;
import app.navi.route.RouteData2;
import app.navi.route.RouteTrafficEvent;
import app.navi.route.WayPointInfo;

import com.tencent.map.ama.navigation.data.car.routeguidance.RouteGuidanceDistanceOfTipsType;
import com.tencent.map.navi.data.NavigationData;

import java.util.ArrayList;

public interface RideNavListener extends EngineListener {
    public void setSpeed(float value);

    void onRouteUpdate(int code, ArrayList<String> roads, String name);

    void onGuidedLane(WayPointInfo waypoint);

    void onBubbleInfo(BubbleInfo bubbleInfo);

    /**
     * All three distance-tip types arrive together in a single call.
     */
    void onDistanceTips(RouteGuidanceDistanceOfTipsType tipsType1, RouteGuidanceDistanceOfTipsType tipsType2, RouteGuidanceDistanceOfTipsType tipsType3);

    /** Smart location starts (the engine keeps the car on the road without a fix). */
    void onArrived();

    void onOffRoute2();

    void onShowEnlargedIntersection(int segmentIndex, int turnType);

    /**
     * Receives the raw LocationFix rather than a matched point.
     */
    void onLowConfLocation(LocationFix locationFix);

    /**
     * Alternative routes use RouteData2, the same type planRoute takes.
     */
    void onBackupRoutes(ArrayList<RouteData2> routes);

    void onElectronicEyes(ArrayList<ElectronicEyeInfo> electronicEyes);

    void onRoadTypeChanged(int roadType);

    void onDataReceived(byte[] bytes);

    void onHideEnlargedIntersection();

    void onHideGuidedLane();

    void onPassedWayPoint(int index);

    void onShowTrafficEvent(RouteTrafficEvent trafficEvent);

    void onUpdateNavigationData(NavigationData navigationData);

    void onShowOverlay();

    /** Smart location ends. */
    void onSmartLocResume();
}
