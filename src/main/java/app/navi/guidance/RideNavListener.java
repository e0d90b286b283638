package app.navi.guidance;

import app.navi.route.BubbleInfo;
import app.navi.route.RouteData2;
import app.navi.route.RouteTrafficEvent;
import app.navi.route.WayPointInfo;

import com.tencent.map.ama.navigation.data.car.routeguidance.RouteGuidanceDistanceOfTipsType;
import com.tencent.map.navi.data.NavigationData;

import java.util.ArrayList;

/**
 * Callbacks for ride guidance, on top of the base engine callbacks. The engine shown here only
 * reaches the base callbacks (matched point, guide info, navigation message, off-route, arrival),
 * so an implementation cannot rely on these being called by it.
 */
public interface RideNavListener extends EngineListener {
    public void setSpeed(float value);

    void onRouteUpdate(int code, ArrayList<String> roads, String name);

    void onWayPoint(WayPointInfo waypoint);

    void onBubble(BubbleInfo bubbleInfo);

    /**
     * The three tip types arrive together in one call, in the order the caller passes them.
     */
    void onDistanceOfTips(RouteGuidanceDistanceOfTipsType tipsType1, RouteGuidanceDistanceOfTipsType tipsType2, RouteGuidanceDistanceOfTipsType tipsType3);

    void onArrived();

    void onOffRoute2();

    void onSegmentChanged(int segmentIndex, int turnType);

    void onLocation(LocationFix locationFix);

    void onRouteDataUpdate(ArrayList<RouteData2> routes);

    void onElectronicEyes(ArrayList<ElectronicEyeInfo> electronicEyes);

    void onRemainingTime(int seconds);

    /**
     * Gets the raw bytes as they are. No decoding is implied by this signature.
     */
    void onRawData(byte[] bytes);

    void onHideEnlargedIntersection();

    void onHideGuidedLane();

    void onPassedWayPoint(int index);

    void onShowTrafficEvent(RouteTrafficEvent trafficEvent);

    void onUpdateNavigationData(NavigationData navigationData);

    void onStart();

    void onStop();
}
