/*
 * Runs a native navigation engine on its own handler thread and turns the engine's output into
 * listener callbacks. attachListener creates that thread and posts engine setup; when the stored
 * road-net model files fail their checksum check, the model assets are copied first. Most other
 * public methods post their work to the same thread, so route, traffic, location and settings
 * changes reach the engine in posting order. Each fix goes through sendGpsPoint, which writes
 * matched progress into each route in routeSet that the engine reports on, and builds
 * NavigationData plus a MatchedPoint with zoom and tilt for the selected route. onEngineCallback
 * decodes event payloads by code into shared fields such as limit speed, road and exit names,
 * speed monitoring and the tracked electronic eye, and the next NavigationData picks these up.
 * release destroys everything on the same thread.
 */
package app.navi.guidance;

import app.navi.convert.RouteConverter;
import app.navi.device.DeviceStateUtil;
import app.navi.device.FileUtil2;
import app.navi.device.MapUtil;
import app.navi.device.RouteSegmentUtil;
import app.navi.device.StorageUtil;
import app.navi.device.StringUtil;
import app.navi.route.BubbleInfo;
import app.navi.route.GeoAttachedPoint;
import app.navi.route.RouteData2;
import app.navi.route.RouteSearchResult;
import app.navi.route.RouteSectionInfo;
import app.navi.route.SegmentInfo;
import app.navi.route.WayPointInfo;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.qq.taf.jce.JceInputStream;
import com.tencent.map.ama.navigation.data.NaviMessage;
import com.tencent.map.ama.navigation.data.NavigationEngineData;
import com.tencent.map.ama.navigation.data.car.routeguidance.CallbackCamera;
import com.tencent.map.ama.navigation.data.car.routeguidance.CallbackCameraPassby;
import com.tencent.map.ama.navigation.data.car.routeguidance.CallbackPassDivergencePoint;
import com.tencent.map.ama.navigation.data.car.routeguidance.CallbackPlayTts;
import com.tencent.map.ama.navigation.data.car.routeguidance.CallbackShowMapEnlargement;
import com.tencent.map.ama.navigation.data.car.routeguidance.CallbackSmartLocState;
import com.tencent.map.ama.navigation.data.car.routeguidance.CallbackString;
import com.tencent.map.ama.navigation.data.car.routeguidance.QRouteGuidanceExitInfo;
import com.tencent.map.ama.navigation.data.car.routeguidance.QRouteGuidanceSetEstrellaInParam;
import com.tencent.map.ama.navigation.data.car.routeguidance.QRouteGuidanceSetFirstMapPointInParam;
import com.tencent.map.ama.navigation.data.car.routeguidance.QRouteGuidanceSetGPSPointInParam;
import com.tencent.map.ama.navigation.data.car.routeguidance.QRouteGuidanceSetGPSPointOutItem;
import com.tencent.map.ama.navigation.data.car.routeguidance.QRouteGuidanceSetGPSPointOutParam;
import com.tencent.map.ama.navigation.data.car.routeguidance.QRouteGuidanceSetMapPointsInParam;
import com.tencent.map.ama.navigation.data.car.routeguidance.QRouteGuidanceSetNaviModeInParam;
import com.tencent.map.ama.navigation.data.car.routeguidance.QRouteGuidanceSetRouteInParam;
import com.tencent.map.ama.navigation.data.car.routeguidance.QRouteGuidanceSetTrafficStatusInParam;
import com.tencent.map.ama.navigation.data.car.routeguidance.RGIntervalSpeedMonitoringInfo;
import com.tencent.map.ama.navigation.data.car.routeguidance.RGIntervalSpeedMonitoringStatus;
import com.tencent.map.ama.navigation.data.car.routeguidance.RouteGuidanceAccessoryPoint;
import com.tencent.map.ama.navigation.data.car.routeguidance.RouteGuidanceBubble;
import com.tencent.map.ama.navigation.data.car.routeguidance.RouteGuidanceEventPoint;
import com.tencent.map.ama.navigation.data.car.routeguidance.RouteGuidanceGPSPoint;
import com.tencent.map.ama.navigation.data.car.routeguidance.RouteGuidanceLaneInfo;
import com.tencent.map.ama.navigation.data.car.routeguidance.RouteGuidanceSegHint;
import com.tencent.map.ama.navigation.data.car.routeguidance.RouteGuidanceTrafficStatusWithRouteId;
import com.tencent.map.ama.navigation.data.roadnet.NavEngine;
import com.tencent.map.ama.navigation.data.roadnet.RoadNetManager;
import com.tencent.map.navi.util.NaviCalcUtil;
import com.tencent.map.navi.car.RouteHolder;
import com.tencent.map.navi.data.NavigationData;
import com.tencent.map.navi.data.TNKNaviToWayPointInfo;
import com.tencent.map.navi.data.TNKSpeedMonitorStatus;
import com.tencent.map.navi.data.TrafficItem;
import com.tencent.map.search.ApiUrls;
import com.tencent.map.search.result.WalkRouteResult;
import com.tencent.navi.surport.logutil.TLog;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class RouteGuidanceEngine implements WalkEngine, NavigationEngineData {
    /**
     * Speed limit from the latest limit event. It is -1 until the first event arrives, and 0 after
     * an event that came with no payload.
     */
    private int limitSpeed = -1;
    /**
     * Speed in m/s of the selected route's matched point from the last fix; buildNavigationData
     * converts it to km/h.
     */
    private float speed;
    private int sampleCount;
    /**
     * Set by event 57. A null, blank or "no" name is stored as the placeholder name, and
     * buildNavigationData shows the same placeholder while this is still empty.
     */
    private String currentRoadName;
    /**
     * Set by event 604, cleared by event 605 and by resetState, and copied into every
     * NavigationData.
     */
    private String exitName;
    private boolean firstTime = true;
    /**
     * Last road-type hint sent to the listener, always within 0..6, so onRoadTypeChanged fires
     * only when the value changes.
     */
    private int segHint;
    /**
     * Camera picked from the latest accessory event (sub type 3 or 4). Its distance is refreshed
     * on each selected-route update, and event 12 clears it.
     */
    private ElectronicEyeInfo electronicEye;
    /**
     * Handler of the engine thread. It is created in attachListener and nulled by release, so
     * every posting method needs attachListener first and none may run after release.
     * RoadNetListener reads it too.
     */
    Handler handler;
    /**
     * Route set being guided; onCarEvent replaces it and the engine-thread tasks read it.
     */
    private RouteHolder routeSet;
    /**
     * Created in initEngine on the engine thread, with this object as its data callback, and
     * destroyed by release.
     */
    private NavEngine engine;
    /**
     * Only created when ApiUrls.ssoEnabled is set; it stays null otherwise, and each user checks
     * for that.
     */
    RoadNetManager roadNetLoader;
    /**
     * One decoder shared by every payload handler. Each handler rewraps it with its own bytes
     * before reading, and release sets it to null.
     */
    private JceInputStream jceStream;
    private Context context;
    /**
     * Set through setListener; onEngineCallback ignores every event while it is null.
     */
    private RideNavListener listener;
    /**
     * Path index where an interval speed-monitoring section starts, from event 67. -1 means no
     * section, and event 68 status is ignored while the value is -1.
     */
    private int speedMonitorIndex = -1;
    /**
     * Status built lazily from event 68 and passed into each NavigationData until
     * buildNavigationData or a route change clears it.
     */
    private TNKSpeedMonitorStatus speedMonitor;
    /**
     * Index of the last way point reported as passed; buildWayPoints lists only way points beyond
     * it.
     */
    private int passedWayPointIndex = -1;

    public RouteGuidanceEngine(Context context) {
        this.context = context;
    }

    /**
     * Rounds to the nearest minute and never returns less than 1. For example, 89 s gives 1.48,
     * rounded to 1; 90 s gives 1.5, rounded to 2; 0 or negative seconds give 1.
     */
    private int secondsToMinutes(int seconds) {
        return Math.max(1, Math.round(1.0f * (float) seconds / 60.0f));
    }

    /**
     * Combines per-route fields with engine-wide state (road name, limit, exit, speed, speed
     * monitor). startSegment and trafficStatus come from the next event point's distance and
     * totalDistanceLeft via updateRouteEvent, and laneCount holds the minutes written by
     * updateLeftTime.
     */
    private NavigationData buildNavigationData(RouteData2 route) {
        NavigationData data = new NavigationData();
        data.setNextRoadName(route.nextRoadName);
        String roadName = this.currentRoadName;
        data.setCurrentRoadName(TextUtils.isEmpty(roadName) ? "无名路" : roadName);
        data.setLimitSpeed(this.limitSpeed);
        data.setExitName(this.exitName);
        data.setLeftTime(route.laneCount);
        data.setDistanceToNextRoad(route.startSegment);
        data.setLeftDistance(route.trafficStatus);
        float speed = this.speed;
        int currentSpeed;
        // Negative speed is reported as -1. Otherwise m/s becomes km/h and anything up to 5 km/h
        // shows as 0: 1.5 m/s gives 5.4, rounded to 5, shown as 0, while 10 m/s gives 36.
        if (speed < 0.0f) {
            currentSpeed = -1;
        } else {
            currentSpeed = (int) Math.round(speed * 3.6d);
            if (currentSpeed <= 5) {
                currentSpeed = 0;
            }
        }
        data.setCurrentSpeed(currentSpeed);
        data.setTurnDirection(route.tollRoadCount);
        data.setNextNextTurnDirection(route.routePlanType);
        // The monitor status survives only while a section start is known and this route's matched
        // index is still below it. With a start of 400, exitCount 380 keeps it and exitCount 400
        // clears both fields. This also runs for non-selected routes with an event, so their index
        // can clear it.
        if (this.speedMonitorIndex < 0 || route.exitCount >= this.speedMonitorIndex) {
            this.speedMonitorIndex = -1;
            this.speedMonitor = null;
        }
        data.setSpeedMonitorStatus(this.speedMonitor);
        // buildWayPoints may call notifyWayPoint, so building this data can also fire
        // onPassedWayPoint.
        data.setToWayPointInfos(buildWayPoints(route));
        return data;
    }

    /**
     * Sends the traffic to the engine as one entry per section that has events, a non-blank name
     * and a matching route in routeSet; the section name is used as the route id. A null routeSet
     * skips every section, and the engine call is skipped when no section qualifies.
     */
    private void sendTrafficStatus(ArrayList<RouteSectionInfo> sections) {
        QRouteGuidanceSetTrafficStatusInParam param = new QRouteGuidanceSetTrafficStatusInParam();
        param.vec_ts_with_route_id = new ArrayList<>();
        Iterator<RouteSectionInfo> it = sections.iterator();
        while (it.hasNext()) {
            RouteSectionInfo section = it.next();
            if (!(section.trafficEvents == null || section.trafficEvents.isEmpty() || StringUtil.isBlank(section.sectionName))) {
                if (routeSet != null && routeSet.findRoute(section.sectionName) != null) {
                    RouteGuidanceTrafficStatusWithRouteId wrapper = new RouteGuidanceTrafficStatusWithRouteId();
                    wrapper.route_id = section.sectionName;
                    wrapper.vec_ts = RouteConverter.toTrafficStatuses(section.trafficEvents);
                    param.vec_ts_with_route_id.add(wrapper);
                }
            }
        }
        if (!param.vec_ts_with_route_id.isEmpty()) {
            this.engine.setTrafficStatus(param);
        }
    }

    /**
     * hasTolls is set by applyRouteUpdates when a section carried a value; routeStatus then holds
     * that value, which is treated as seconds and only rounded to minutes. Otherwise the time is
     * estimated from the matched position to the last path point. A null route, or a route with
     * neither, keeps its old laneCount.
     */
    private void updateLeftTime(RouteData2 route) {
        if (route != null) {
            if (route.hasTolls) {
                route.laneCount = secondsToMinutes(route.routeStatus);
            } else if (route.pathPoints != null) {
                route.laneCount = calcLeftTime(route, route.pathPoints.size() - 1);
            }
        }
    }

    /**
     * Writes server values from each section into the route with the same name. It returns at the
     * first section whose name matches no route, so later sections are left unapplied.
     */
    private void applyRouteUpdates(ArrayList<RouteSectionInfo> sections) {
        for (RouteSectionInfo section : sections) {
            RouteData2 route = this.routeSet.findRoute(section.sectionName);
            if (route != null) {
                // sectionIndex -1 marks a missing value: hasTolls false sends updateLeftTime back
                // to the path estimate, and routeStatus and trafficTimes keep their old values.
                if (section.sectionIndex != -1) {
                    route.routeStatus = section.sectionIndex;
                    route.trafficTimes = section.trafficTimes;
                    route.hasTolls = true;
                } else {
                    route.hasTolls = false;
                }
                // Records the update time as whole seconds since the epoch; the int cast truncates
                // the product.
                route.naviMode = (int) (((double) System.currentTimeMillis()) * 0.001d);
            } else {
                return;
            }
        }
    }

    /**
     * Decodes an enlargement payload and passes the next event point's tag and distance to the
     * listener, as event 5 in onEngineCallback does inline. Empty or null payloads are ignored.
     */
    private void handleEnlargement(byte[] data, int length) {
        if (length > 0 && data != null) {
            CallbackShowMapEnlargement callback = new CallbackShowMapEnlargement();
            this.jceStream.wrap(data);
            callback.readFrom(this.jceStream);
            if (this.listener != null) {
                this.listener.onShowEnlargedIntersection(callback.nextEventPoint.userTag, callback.nextEventPoint.distance);
            }
        }
    }

    /**
     * Lists the way points still ahead of the car on this route, with remaining distance and
     * minutes, and reports those the car has already gone beyond as passed. Returns null for a
     * null route or one without way points. Example: matched index 120, passedWayPointIndex -1,
     * way points at 80 and 300. Point 80 goes to notifyWayPoint, which moves passedWayPointIndex
     * to 80, and only 300 is listed.
     */
    private ArrayList<TNKNaviToWayPointInfo> buildWayPoints(RouteData2 route) {
        if (route == null) {
            return null;
        }
        ArrayList<GeoAttachedPoint> wayPoints = route.waypoints;
        ArrayList<LatLng> pathPoints = route.pathPoints;
        // Car position on this route from the last fix: the matched path index and matched point
        // written by sendGpsPoint.
        MatchedPoint current = new MatchedPoint();
        current.prePointIndex = route.exitCount;
        current.attached = route.startLocation;
        current.valid = true;
        ArrayList<TNKNaviToWayPointInfo> result = new ArrayList<>();
        if (wayPoints == null || wayPoints.size() <= 0) {
            return null;
        }
        Iterator<GeoAttachedPoint> it = wayPoints.iterator();
        while (it.hasNext()) {
            GeoAttachedPoint point = it.next();
            if (point != null && point.index > this.passedWayPointIndex) {
                // valid was just set to true, so this only tests whether the car's index is at or
                // before the way point's index.
                if (!current.valid || current.prePointIndex <= point.index) {
                    TNKNaviToWayPointInfo info = new TNKNaviToWayPointInfo();
                    info.setMid(point.poiId);
                    info.setPointIndex(point.index);
                    // Distance is clamped at 0 and time at 1 minute; calcLeftTime measures time
                    // from the matched position up to the way point's path index.
                    info.setRemainDistance(Math.max(NaviCalcUtil.calcRemainDistance(pathPoints, current, point.index), 0));
                    info.setRemainTime(Math.max(calcLeftTime(route, point.index), 1));
                    // attachedGeoPoint feeds lat and lng, and geoPoint feeds the original
                    // coordinates. When a conversion gives null, those fields keep their defaults.
                    LatLng mapPoint = MapUtil.geoPointToLatLng(point.attachedGeoPoint);
                    if (mapPoint != null) {
                        info.lat = mapPoint.getLatitude();
                        info.lng = mapPoint.getLongitude();
                    }
                    LatLng geoPoint = MapUtil.geoPointToLatLng(point.geoPoint);
                    if (geoPoint != null) {
                        info.originalLat = geoPoint.getLatitude();
                        info.originalLng = geoPoint.getLongitude();
                    }
                    result.add(info);
                } else {
                    notifyWayPoint(route, point.index);
                }
            }
        }
        return result;
    }

    @Override
    public final void start(String tag) {
    }

    /**
     * Prepares the engine on its thread. It creates a new decoder reading UTF-8 and a new
     * NavEngine with this object as its data callback, and rearms firstTime so the next
     * setVoiceEnabled is flagged as first.
     */
    private void initEngine() {
        this.firstTime = true;
        this.jceStream = new JceInputStream();
        this.jceStream.setServerEncoding("UTF-8");
        this.engine = new NavEngine(this.context);
        this.engine.setEngineData(this);
    }

    /**
     * Starts the engine once the model files were verified or a copy was tried. The loader, when
     * present, is initialised with the debug flag first. The engine then gets the tag and the
     * loader, which is null when ssoEnabled is off.
     */
    private void requestRoute(String tag) {
        if (this.roadNetLoader != null) {
            this.roadNetLoader.init(ApiUrls.debugEnabled);
        }
        this.engine.init(tag, this.roadNetLoader);
    }

    /**
     * Wires the loader's callback to RoadNetListener, which posts successful responses back onto
     * this engine's handler thread.
     */
    private void initRoadNetLoader() {
        if (ApiUrls.ssoEnabled) {
            this.roadNetLoader = new RoadNetManager(this.context);
        }
        if (this.roadNetLoader != null) {
            this.roadNetLoader.setCallback(new RoadNetListener(this));
        }
    }

    /**
     * Decodes a bubble payload into BubbleInfo and hands it to the listener, as event 47 in
     * onEngineCallback does inline. Nothing happens for an empty payload or without a listener.
     */
    private void handleRouteBubble(byte[] data, int length) {
        if (length > 0 && data != null) {
            RouteGuidanceBubble bubble = new RouteGuidanceBubble();
            this.jceStream.wrap(data);
            bubble.readFrom(this.jceStream);
            if (this.listener != null) {
                BubbleInfo info = new BubbleInfo();
                info.bubblePoint = RouteConverter.toTrafficBubble(bubble._trafficBubblePoint);
                info.commonSize = bubble._vecTrafficStatusPointsHebingCommonSize;
                info.bubbleSize = bubble._vecTrafficStatusPointsHebingBubbleSize;
                info.gpsSegmentIndex = bubble._GPSSegmenegIndex;
                info.passTime = bubble._passtime;
                info.distance = bubble.distance;
                info.coorStart = bubble._coorStart;
                info.coorEnd = bubble._coorEnd;
                this.listener.onBubbleInfo(info);
            }
        }
    }

    // Deletes the model files when any of their checksums doesn't match.
    private boolean verifyRoadNetFiles() {
        // Returns false without deleting anything when any of the three files is missing. It
        // returns true only when all three exist and each checksum equals its expected value.
        // attachListener copies the assets whenever this is false.
        String filePathBase = getRoadNetDir();
        String path0 = filePathBase + RoadNetManager.MODEL_FILES[0];
        String path1 = filePathBase + RoadNetManager.MODEL_FILES[1];
        String path2 = filePathBase + RoadNetManager.MODEL_FILES[2];
        boolean result = false;
        if (FileUtil2.fileExists(path0) && FileUtil2.fileExists(path1) && FileUtil2.fileExists(path2)) {
            String md50 = FileUtil2.md5File(new File(path0));
            String md51 = FileUtil2.md5File(new File(path1));
            String md52 = FileUtil2.md5File(new File(path2));
            if (md50 == null || md51 == null || md52 == null || !md50.equals("72edd4922c6ea155d7d23d69bcfbc139") || !md51.equals("46e409bba7537ee0ee3b5a925374bd7c") || !md52.equals("4ef8c6bd42b2908a0f4c6fb9d3795ba3")) {
                FileUtil2.deleteRecursively(path0, false);
                FileUtil2.deleteRecursively(path1, false);
                FileUtil2.deleteRecursively(path2, false);
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * Ends with a separator so the callers can append model file names directly.
     */
    private String getRoadNetDir() {
        return StorageUtil.getStorageRoot(this.context) + File.separator + "roadNet" + File.separator;
    }

    /**
     * Same as event 57: a null, blank or "no" name becomes the fixed placeholder road name, which
     * buildNavigationData then shows.
     */
    private void handleCurrentRoadName(byte[] data, int length) {
        if (length > 0 && data != null) {
            CallbackString callback = new CallbackString();
            this.jceStream.wrap(data);
            callback.readFrom(this.jceStream);
            String content = callback.content;
            if (content == null || StringUtil.isBlank(content) || content.compareTo("no") == 0) {
                content = "无名路";
            }
            this.currentRoadName = content;
        }
    }

    /**
     * Run by onCarEvent before a new route set is applied. It clears speed, speed monitoring and
     * exit name, but keeps limit speed, road name, seg hint, electronic eye and the passed way
     * point index.
     */
    private void resetState() {
        this.speed = 0.0f;
        this.sampleCount = 0;
        this.speedMonitor = null;
        this.speedMonitorIndex = -1;
        this.exitName = null;
    }

    /**
     * Stores the limit from the event point. A missing payload sets 0 rather than the initial -1.
     */
    private void handleLimitSpeed(byte[] data, int length) {
        if (length > 0 && data != null) {
            RouteGuidanceEventPoint callback = new RouteGuidanceEventPoint();
            this.jceStream.wrap(data);
            callback.readFrom(this.jceStream);
            this.limitSpeed = callback.limSpeed;
            return;
        }
        this.limitSpeed = 0;
    }

    /**
     * Reports leaving the route and drops any speed-monitoring section, so the next NavigationData
     * carries no monitor status.
     */
    private void handleOffRoute() {
        if (this.listener != null) {
            this.listener.onOffRoute();
        }
        if (this.speedMonitor != null) {
            this.speedMonitor = null;
            this.speedMonitorIndex = -1;
        }
    }

    /**
     * Same as event 501. If the route set can select the route matched after the divergence while
     * removing the deleted one, the listener gets a route update. When the selection fails or
     * there is no listener, the event is handled as off route. Without a route set nothing
     * happens.
     */
    private void handleDivergence(byte[] data, int length) {
        if (data != null && length > 0) {
            CallbackPassDivergencePoint event = new CallbackPassDivergencePoint();
            this.jceStream.wrap(data);
            event.readFrom(this.jceStream);
            if (this.routeSet != null) {
                if (this.routeSet.selectRouteExcluding(event.matched_routeid_after_divergence, event.deleted_route_id)) {
                    if (this.listener != null) {
                        this.listener.onRouteUpdate(event.type, event.deleted_route_id, event.matched_routeid_after_divergence);
                        return;
                    }
                }
                handleOffRoute();
            }
        }
    }

    private void hideEnlargedIntersection() {
        if (this.listener != null) {
            this.listener.onHideEnlargedIntersection();
        }
    }

    private void notifyArrivedDestination() {
        if (this.listener != null) {
            this.listener.onArrivedDestination();
        }
    }

    private void hideGuidedLane() {
        if (this.listener != null) {
            this.listener.onHideGuidedLane();
        }
    }

    private void resetElectronicEye() {
        this.electronicEye = null;
        if (this.listener != null) {
            this.listener.onShowOverlay();
        }
    }

    /**
     * Same as event 1003: every state is logged, state 10001 calls onArrived, 10002 calls
     * onSmartLocResume, and other states trigger nothing.
     */
    private void handleSmartLoc(byte[] data, int length) {
        if (data != null && length > 0) {
            CallbackSmartLocState event = new CallbackSmartLocState();
            this.jceStream.wrap(data);
            event.readFrom(this.jceStream);
            TLog.i("[drive_engine]", 1, "ACTION_SMARTLOC_TRIGGER:" + event.smart_loc_state);
            if (this.listener != null) {
                switch (event.smart_loc_state) {
                    case 10001:
                        this.listener.onArrived();
                        return;
                    case 10002:
                        this.listener.onSmartLocResume();
                        return;
                    default:
                        return;
                }
            }
        }
    }

    private void notifyNavStatus() {
        if (this.listener != null) {
            this.listener.onOffRoute2();
        }
    }

    private void clearExitName() {
        this.exitName = null;
    }

    /**
     * Tears down on the engine thread after every task already queued: the engine and loader are
     * destroyed, the decoder is dropped, pending tasks are removed and the looper quits. handler
     * is null afterwards, so no posting method may be called once this has run.
     */
    @Override
    public final void release() {
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                engine.destroy();
                engine = null;
                if (roadNetLoader != null) {
                    roadNetLoader.destroy();
                    roadNetLoader = null;
                }
                jceStream = null;
                // Drops tasks posted after release, so none of them reaches the destroyed engine.
                handler.removeCallbacksAndMessages(null);
                handler.getLooper().quit();
                handler = null;
            }
        });
    }

    /**
     * Calls forceReflux on the engine thread; nothing is released, and the engine keeps running.
     */
    @Override
    public final void stop() {
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                engine.forceReflux();
            }
        });
    }

    /**
     * Removes the route for the given tag from the route set on the engine thread; without a route
     * set nothing happens.
     */
    @Override
    public final void onSpeak(final String tag) {
        this.handler.post(new Runnable() {
            public final void run() {
                if (routeSet != null) {
                    routeSet.removeRoute(tag);
                }
            }
        });
    }

    /**
     * Drops every route but the selected one from the route set and has the engine delete its
     * candidate routes. Both steps are skipped when no route set is held.
     */
    @Override
    public final void resume() {
        this.handler.post(new Runnable() {
            public final void run() {
                if (routeSet != null) {
                    routeSet.keepSelectedRouteOnly();
                    engine.deleteAllCandidateRoutes();
                }
            }
        });
    }

    /**
     * Switches guidance to another route on the engine thread. The saving sent to the engine is
     * the current route's minutes left minus the target's: 25 and 20 give 5. The engine is told
     * only when the route set accepts the selection. routeSet must be set, because it is read
     * without a check.
     */
    @Override
    public final void onTextUpdate(final String routeId) {
        this.handler.post(new Runnable() {
            public final void run() {
                RouteData2 currentRoute = routeSet.getSelectedRoute();
                RouteData2 targetRoute = routeSet.findRoute(routeId);
                // Selecting the current route or an unknown id does nothing; the speed monitor is
                // only cleared for a real switch.
                if (currentRoute != null && targetRoute != null && currentRoute != targetRoute) {
                    speedMonitor = null;
                    speedMonitorIndex = -1;
                    int timeSaving = currentRoute.laneCount - targetRoute.laneCount;
                    if (routeSet.selectRoute(routeId)) {
                        QRouteGuidanceSetRouteInParam param = new QRouteGuidanceSetRouteInParam();
                        param.route_id = routeId;
                        param.saving_time = timeSaving;
                        engine.setRoute(param);
                    }
                }
            }
        });
    }

    /**
     * Same conversion as in buildNavigationData: 1.4 m/s is 5.04 km/h, rounded to 5 and shown as
     * 0; 1.6 m/s is 5.76, rounded to 6.
     */
    private int metersPerSecondToKmh(float speedMs) {
        if (speedMs < 0.0f) {
            return -1;
        }
        int kmh = (int) Math.round(((double) speedMs) * 3.6d);
        return kmh <= 5 ? 0 : kmh;
    }

    /**
     * Turns a TTS event into a NaviMessage and returns the listener's answer. An empty payload, a
     * message that cannot be built, or no listener all return true.
     */
    private boolean handlePlayTts(byte[] data, int length) {
        if (length > 0 && data != null) {
            CallbackPlayTts event = new CallbackPlayTts();
            this.jceStream.wrap(data);
            event.readFrom(this.jceStream);
            NaviMessage msg = NaviMessage.fromTts(event);
            if (msg == null) {
                return true;
            }
            if (this.listener != null) {
                return this.listener.onNaviInfo(msg);
            }
        }
        return true;
    }

    /**
     * Same as event 68: status is only recorded after a section start has arrived. The status
     * object is created on first use and then updated in place.
     */
    private void handleSpeedMonitor(byte[] data, int length) {
        if (this.speedMonitorIndex != -1) {
            if (data != null && length > 0) {
                RGIntervalSpeedMonitoringStatus callback = new RGIntervalSpeedMonitoringStatus();
                this.jceStream.wrap(data);
                callback.readFrom(this.jceStream);
                if (this.speedMonitor == null) {
                    this.speedMonitor = new TNKSpeedMonitorStatus();
                }
                this.speedMonitor.setAveSpeed(callback.average_speed);
                this.speedMonitor.setRemainDistace(callback.remain_length);
            }
        }
    }

    /**
     * Maps the flag to is_night and marks only the very first call since initEngine as first time;
     * the flag is read and cleared on the engine thread, inside the posted task.
     */
    @Override
    public final void setVoiceEnabled(boolean key) {
        final QRouteGuidanceSetNaviModeInParam param = new QRouteGuidanceSetNaviModeInParam();
        if (key) {
            param.is_night = 1;
        } else {
            param.is_night = 0;
        }
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                if (firstTime) {
                    param.is_first_time = 1;
                } else {
                    param.is_first_time = 0;
                }
                firstTime = false;
                engine.setNaviMode(param);
            }
        });
    }

    /**
     * Passes fence point data to the engine on its thread. Null or empty arrays are dropped, and
     * the array is handed over by reference.
     */
    @Override
    public final void onDataReceived(final byte[] data) {
        if (data != null && data.length != 0) {
            this.handler.post(new Runnable() {
                @Override
                public final void run() {
                    engine.setFencePoints(data);
                }
            });
        }
    }

    @Override
    public final void setNightMode(boolean isNight) {
        final QRouteGuidanceSetEstrellaInParam param = new QRouteGuidanceSetEstrellaInParam();
        param.es_estrella = 0;
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                engine.setEstrella(param);
            }
        });
    }

    /**
     * Same as event 999: the engine's Mercator point becomes latitude and longitude, is stamped
     * with the current time and source 1, and goes to the listener as a low-confidence location.
     */
    private void handleInertialLocation(byte[] data, int length) {
        if (length > 0 && data != null) {
            RouteGuidanceGPSPoint event = new RouteGuidanceGPSPoint();
            this.jceStream.wrap(data);
            event.readFrom(this.jceStream);
            event.source = 1;
            LocationFix location = new LocationFix();
            LatLng latLng = MapUtil.mercatorToLatLng(event.mapPoint.x, event.mapPoint.y);
            location.latitude = latLng.latitude;
            location.longitude = latLng.longitude;
            location.accuracy = event.locationAccuracy;
            location.bearing = event.heading;
            location.speed = event.velocity;
            location.time = System.currentTimeMillis();
            location.source = 1;
            TLog.e("[drive_engine]", 1, "onInertialLocation:" + location.toString());
            if (this.listener != null) {
                this.listener.onLowConfLocation(location);
            }
        }
    }

    /**
     * Feeds a location fix to sendGpsPoint on the engine thread with voice setting 0.
     */
    @Override
    public final void handleLocation(final LocationFix location) {
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                sendGpsPoint(location, 0);
            }
        });
    }

    /**
     * Matches one fix against the routes and drives all per-fix output. The engine answers with
     * one item per route. For each item whose route is in routeSet, it updates the route's
     * progress, builds navigation data when an event lies ahead, and stores a new MatchedPoint
     * with zoom and tilt. Only the selected route's item sets speed, road type, accuracy tips and
     * navigation data for the listener. The others become SegmentInfo entries attached to the
     * selected point.
     */
    private void sendGpsPoint(LocationFix location, int settings) {
        // Fixes with source 10 are dropped while the engine reports being in a tunnel.
        if (this.engine.isInTunnel() && location.source == 10) {
            return;
        }
        RouteGuidanceGPSPoint point = new RouteGuidanceGPSPoint();
        point.segmentIndex = 0;
        point.mapPoint = RouteConverter.toRouteMapPoint(location.latitude, location.longitude);
        point.locationAccuracy = (int) location.accuracy;
        point.heading = location.bearing;
        point.velocity = location.speed;
        // Milliseconds to whole seconds: 1234567 ms gives 1234.
        point.timestamp = (long) (location.time / 1000.0d);
        point.source = location.source;
        point.motionState = 0;
        point.indoor = -1;
        QRouteGuidanceSetGPSPointInParam param = new QRouteGuidanceSetGPSPointInParam();
        param.gps_point = point;
        param.voice_setting = settings;
        QRouteGuidanceSetGPSPointOutParam outParam = this.engine.setGpsPoint(param);
        // Without output items nothing is matched, and no listener call is made.
        if (outParam == null || outParam.vec_set_gps_point_out_item == null || outParam.vec_set_gps_point_out_item.size() == 0) {
            TLog.e("[drive_engine]", 1, "outParam is null!");
            return;
        }
        ArrayList<SegmentInfo> nearbyEyes = new ArrayList<>();
        Iterator<QRouteGuidanceSetGPSPointOutItem> it = outParam.vec_set_gps_point_out_item.iterator();
        MatchedPoint mainPoint = null;
        while (it.hasNext()) {
            QRouteGuidanceSetGPSPointOutItem item = it.next();
            RouteData2 route = this.routeSet.findRoute(item.route_id);
            if (route != null) {
                boolean isSelectedRoute = item.route_id.equals(this.routeSet.selectedRouteId);
                RouteGuidanceGPSPoint matchedPoint = item.matched_point;
                RouteGuidanceEventPoint nextEvent = item.next_event_point;
                // A negative segment index means the fix did not match this route; the route's
                // progress fields then keep their previous values.
                boolean isValid = matchedPoint.segmentIndex >= 0;
                // An event counts only with a non-zero type and a non-zero distance left. Without
                // one, no NavigationData is built for this route.
                boolean hasEvent = nextEvent != null && nextEvent.type != 0 && nextEvent.totalDistanceLeft != 0;
                if (isSelectedRoute) {
                    this.speed = matchedPoint.velocity;
                }
                if (isValid) {
                    route.exitCount = matchedPoint.segmentIndex;
                    route.startLocation = RouteConverter.toLatLng(matchedPoint.mapPoint);
                    route.entryCount = RouteSegmentUtil.findSegmentIndex(route, route.exitCount);
                }
                // updateRouteEvent must run before buildNavigationData, which reads the fields it
                // writes. buildNavigationData runs for non-selected routes too, so its
                // speed-monitor clearing and way point reports can come from them.
                if (hasEvent) {
                    updateRouteEvent(route, item);
                    NavigationData navData = buildNavigationData(route);
                    if (isSelectedRoute) {
                        RouteGuidanceSegHint segHint = item.matched_seg_hint;
                        if (segHint != null) {
                            int hintValue = 0;
                            // Only the first hint counts, and values outside 0..6 become 0: a hint
                            // of 9 reports 0. The listener hears only about changes, as in
                            // updateSegHint.
                            if (segHint.seghint.size() > 0) {
                                hintValue = segHint.seghint.get(0).intValue();
                            }
                            if (hintValue < 0 || hintValue > 6) {
                                hintValue = 0;
                            }
                            if (this.segHint != hintValue) {
                                this.segHint = hintValue;
                                if (this.listener != null) {
                                    this.listener.onRoadTypeChanged(hintValue);
                                }
                            }
                        }
                        notifyAccuracy(item);
                        // route.routeOptions still holds the point from the previous fix here,
                        // because the new one is stored at the end of this loop.
                        applyElectronicEye(navData, route);
                        if (this.listener != null) {
                            this.listener.onUpdateNavigationData(navData);
                        }
                    }
                }
                MatchedPoint newPoint = new MatchedPoint();
                newPoint.valid = isValid;
                if (isValid) {
                    newPoint.attached = route.startLocation;
                } else {
                    // An unmatched point is attached at the raw fix position.
                    newPoint.attached = new LatLng(location.latitude, location.longitude);
                }
                newPoint.accuracy = location.accuracy;
                newPoint.location = new LatLng(location.latitude, location.longitude);
                newPoint.direction = location.bearing;
                newPoint.altitude = location.altitude;
                newPoint.provider = location.provider;
                newPoint.sourceTag = location.sourceName;
                newPoint.timestamp = (long) (location.time / 1000.0d);
                newPoint.speed = location.speed;
                newPoint.isLocked = location.source == 1;
                newPoint.heading = matchedPoint.heading;
                newPoint.pointType = route.currentSegment;
                newPoint.prePointIndex = matchedPoint.segmentIndex;
                newPoint.name = route.routeName;
                newPoint.hint = route.routeConfig;
                newPoint.isOnRoute = route.offlineRoute;
                // The selected route's point becomes the main result; every other matched route is
                // summarised as a SegmentInfo in nearbyEyes.
                if (isSelectedRoute) {
                    mainPoint = newPoint;
                } else {
                    SegmentInfo info = buildRouteState(newPoint, route);
                    if (info != null) {
                        nearbyEyes.add(info);
                    }
                }
                // The distance to the next event and endSegment set the minimum zoom;
                // updateGuidanceParams then sets zoom and tilt from the same route fields.
                updateDisplayParams(newPoint, route.startSegment, route.endSegment, newPoint.isOnRoute);
                updateGuidanceParams(newPoint, route);
                // Stored on the route so that the next fix's applyElectronicEye measures from it.
                route.routeOptions = newPoint;
            }
        }
        // onMatched fires only when the selected route was among the items, and nearbyEyes is
        // attached just before the call.
        if (this.listener != null && mainPoint != null) {
            mainPoint.nearbyEyes = nearbyEyes;
            this.listener.onMatched(mainPoint, null);
        }
    }

    /**
     * True when any way point of the route has the given path index; null routes or empty lists
     * give false.
     */
    private boolean containsWayPoint(RouteData2 route, int targetIndex) {
        if (route != null) {
            ArrayList<GeoAttachedPoint> wayPoints = route.waypoints;
            if (wayPoints != null && !wayPoints.isEmpty()) {
                for (int i = 0; i < wayPoints.size(); i++) {
                    GeoAttachedPoint point = route.waypoints.get(i);
                    if (point != null && point.index == targetIndex) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Same as event 11: only accessory points of type 4 become electronic eyes, and they are sent
     * as one list. An eye of sub type 3 or 4 becomes the tracked electronicEye, with the last such
     * eye in the list winning. If none qualifies, the earlier tracked eye stays.
     */
    private void handleAccessoryPoints(byte[] data, int length) {
        if (length > 0 && data != null) {
            CallbackCamera callback = new CallbackCamera();
            this.jceStream.wrap(data);
            callback.readFrom(this.jceStream);
            ArrayList<RouteGuidanceAccessoryPoint> points = callback.vec_accessory_point;
            int count = points == null ? 0 : points.size();
            if (points != null && !points.isEmpty() && count > 0) {
                ArrayList<ElectronicEyeInfo> eyes = new ArrayList<>(count);
                for (RouteGuidanceAccessoryPoint point : points) {
                    if (point.type == 4) {
                        ElectronicEyeInfo eye = new ElectronicEyeInfo();
                        eye.cameraId = point.subType;
                        eye.setLimitSpeed(point.speed);
                        eye.setLatLng(RouteConverter.toLatLng(point.mapPoint));
                        eye.cameraType = point.segmentIndex;
                        eyes.add(eye);
                        if (point.subType == 3 || point.subType == 4) {
                            this.electronicEye = eye;
                        }
                    }
                }
                if (eyes.size() > 0 && this.listener != null) {
                    this.listener.onElectronicEyes(eyes);
                }
            }
        }
    }

    /**
     * Reports a way point as passed once. The index must be non-negative and belong to one of the
     * route's way points, and repeating the last reported index is ignored. The stored index also
     * hides that way point and earlier ones from buildWayPoints.
     */
    private void notifyWayPoint(RouteData2 route, int wayPointIndex) {
        if (wayPointIndex >= 0) {
            if (containsWayPoint(route, wayPointIndex)) {
                if (wayPointIndex != this.passedWayPointIndex) {
                    this.passedWayPointIndex = wayPointIndex;
                    if (this.listener != null) {
                        this.listener.onPassedWayPoint(wayPointIndex);
                    }
                }
            }
        }
    }

    /**
     * Same as event 67: stores the path index where the monitored section starts, which enables
     * status updates from event 68.
     */
    private void handleSpeedMonitorInfo(byte[] data, int length) {
        if (length > 0 && data != null) {
            RGIntervalSpeedMonitoringInfo callback = new RGIntervalSpeedMonitoringInfo();
            this.jceStream.wrap(data);
            callback.readFrom(this.jceStream);
            this.speedMonitorIndex = callback.start_index;
        }
    }

    /**
     * Minutes from the matched position to the given path index. Traffic events attached by
     * onRouteChanged are used when present; otherwise the route's own traffic items are used. A
     * null route gives 0, and any smaller result becomes 1.
     */
    private int calcLeftTime(RouteData2 route, int index) {
        if (route == null) {
            return 0;
        }
        if (route.trafficEvents == null) {
            return secondsToMinutes((int) NaviCalcUtil.calcRemainTimeWithTraffic(route.trafficItems, route.pathPoints, route.exitCount, route.startLocation, index));
        }
        return secondsToMinutes((int) NaviCalcUtil.calcRemainTime(route.trafficEvents, route.pathPoints, route.exitCount, route.startLocation, index));
    }

    /**
     * Forwards the raw payload regardless of length, as event 888 does.
     */
    private void notifyRawData(byte[] data, int length) {
        if (data != null && this.listener != null) {
            this.listener.onDataReceived(data);
        }
    }

    /**
     * Decodes an engine event by code, updates state or calls the listener, and returns the answer
     * for the engine. The result is true for every code except 1, which returns the listener's TTS
     * answer, and 55, which returns device readiness. Any exception while decoding or calling the
     * listener is logged, and true is returned.
     */
    @Override
    public final boolean onEngineCallback(int what, byte[] data, int length) {
        // Without a listener no event is decoded, so state such as limit speed, road name or exit
        // name is not updated either.
        if (this.listener == null) {
            return true;
        }
        try {
            switch (what) {
                case 1:
                    return handlePlayTts(data, length);
                case 2:
                    handleOffRoute();
                    return true;
                case 5:
                    if (length > 0 && data != null) {
                        CallbackShowMapEnlargement event = new CallbackShowMapEnlargement();
                        this.jceStream.wrap(data);
                        event.readFrom(this.jceStream);
                        if (this.listener != null) {
                            this.listener.onShowEnlargedIntersection(event.nextEventPoint.userTag, event.nextEventPoint.distance);
                        }
                    }
                    return true;
                case 6:
                    if (this.listener != null) {
                        this.listener.onHideEnlargedIntersection();
                    }
                    return true;
                case 7:
                    if (this.listener != null) {
                        this.listener.onArrivedDestination();
                    }
                    return true;
                case 9:
                    if (length > 0 && data != null) {
                        RouteGuidanceLaneInfo laneInfo = new RouteGuidanceLaneInfo();
                        this.jceStream.wrap(data);
                        laneInfo.readFrom(this.jceStream);
                        if (this.listener != null) {
                            WayPointInfo info = new WayPointInfo();
                            info.name = laneInfo.flag;
                            info.address = laneInfo.arrow;
                            info.uid = laneInfo.property;
                            info.location = RouteConverter.toLatLng(laneInfo.mapPoint);
                            info.waypointType = laneInfo.startIndex;
                            this.listener.onGuidedLane(info);
                        }
                    }
                    return true;
                case 10:
                    if (this.listener != null) {
                        this.listener.onHideGuidedLane();
                    }
                    return true;
                case 11:
                    handleAccessoryPoints(data, length);
                    return true;
                case 12:
                    // Event 12 drops the tracked eye, so the next NavigationData carries none.
                    this.electronicEye = null;
                    if (this.listener != null) {
                        this.listener.onShowOverlay();
                    }
                    return true;
                case 19:
                    if (length > 0 && data != null) {
                        CallbackCameraPassby cameraPassby = new CallbackCameraPassby();
                        this.jceStream.wrap(data);
                        cameraPassby.readFrom(this.jceStream);
                        // The listener is called without its own null check here, relying on the
                        // check at the top.
                        this.listener.setSpeed(cameraPassby.gps_speed);
                    }
                    return true;
                case 20:
                    this.listener.onHideGuidedLane();
                    this.listener.onHideEnlargedIntersection();
                    return true;
                case 21:
                    // Event 21 carries a path index that is treated as a passed way point on the
                    // selected route.
                    handleSegmentIndex(data, length);
                    return true;
                case 44:
                    if (length > 0 && data != null) {
                        RouteGuidanceEventPoint eventPoint = new RouteGuidanceEventPoint();
                        this.jceStream.wrap(data);
                        eventPoint.readFrom(this.jceStream);
                        this.limitSpeed = eventPoint.limSpeed;
                    } else {
                        this.limitSpeed = 0;
                    }
                    return true;
                case 47:
                    if (length > 0 && data != null) {
                        RouteGuidanceBubble bubble = new RouteGuidanceBubble();
                        this.jceStream.wrap(data);
                        bubble.readFrom(this.jceStream);
                        if (this.listener != null) {
                            BubbleInfo bubbleInfo = new BubbleInfo();
                            bubbleInfo.bubblePoint = RouteConverter.toTrafficBubble(bubble._trafficBubblePoint);
                            bubbleInfo.commonSize = bubble._vecTrafficStatusPointsHebingCommonSize;
                            bubbleInfo.bubbleSize = bubble._vecTrafficStatusPointsHebingBubbleSize;
                            bubbleInfo.gpsSegmentIndex = bubble._GPSSegmenegIndex;
                            bubbleInfo.passTime = bubble._passtime;
                            bubbleInfo.distance = bubble.distance;
                            bubbleInfo.coorStart = bubble._coorStart;
                            bubbleInfo.coorEnd = bubble._coorEnd;
                            this.listener.onBubbleInfo(bubbleInfo);
                        }
                    }
                    return true;
                case 48:
                    if (this.listener != null) {
                        this.listener.onOffRoute2();
                    }
                    return true;
                case 55:
                    // Device readiness goes back to the engine instead of true.
                    return DeviceStateUtil.isDeviceReady();
                case 57:
                    if (length > 0 && data != null) {
                        CallbackString callback = new CallbackString();
                        this.jceStream.wrap(data);
                        callback.readFrom(this.jceStream);
                        String name = callback.content;
                        if (name == null || StringUtil.isBlank(name) || name.compareTo("no") == 0) {
                            name = "无名路";
                        }
                        this.currentRoadName = name;
                    }
                    return true;
                case 67:
                    if (!(data == null || length <= 0)) {
                        RGIntervalSpeedMonitoringInfo speedMonitoringInfo = new RGIntervalSpeedMonitoringInfo();
                        this.jceStream.wrap(data);
                        speedMonitoringInfo.readFrom(this.jceStream);
                        this.speedMonitorIndex = speedMonitoringInfo.start_index;
                    }
                    return true;
                case 68:
                    // Status is only recorded once event 67 has set a section start.
                    if (!(this.speedMonitorIndex == -1 || data == null)) {
                        if (length > 0) {
                            RGIntervalSpeedMonitoringStatus speedMonitoringStatus = new RGIntervalSpeedMonitoringStatus();
                            this.jceStream.wrap(data);
                            speedMonitoringStatus.readFrom(this.jceStream);
                            if (this.speedMonitor == null) {
                                this.speedMonitor = new TNKSpeedMonitorStatus();
                            }
                            this.speedMonitor.setAveSpeed(speedMonitoringStatus.average_speed);
                            this.speedMonitor.setRemainDistace(speedMonitoringStatus.remain_length);
                        }
                    }
                    return true;
                case 501:
                    if (!(data == null || length <= 0)) {
                        CallbackPassDivergencePoint divergencePoint = new CallbackPassDivergencePoint();
                        this.jceStream.wrap(data);
                        divergencePoint.readFrom(this.jceStream);
                        if (this.routeSet != null) {
                            if (this.routeSet.selectRouteExcluding(divergencePoint.matched_routeid_after_divergence, divergencePoint.deleted_route_id)) {
                                if (this.listener != null) {
                                    this.listener.onRouteUpdate(divergencePoint.type, divergencePoint.deleted_route_id, divergencePoint.matched_routeid_after_divergence);
                                    return true;
                                }
                            }
                            // Reached when the selection fails or there is no listener; handled as
                            // off route.
                            handleOffRoute();
                        }
                    }
                    return true;
                case 604:
                    // No payload check here: a null or unreadable payload throws, ends in the
                    // catch below, and true is returned.
                    QRouteGuidanceExitInfo exitInfo = new QRouteGuidanceExitInfo();
                    this.jceStream.wrap(data);
                    exitInfo.readFrom(this.jceStream);
                    // Kept until event 605 or a new route set arrives.
                    this.exitName = exitInfo.name_info;
                    return true;
                case 605:
                    this.exitName = null;
                    return true;
                case 888:
                    if (!(data == null || this.listener == null)) {
                        this.listener.onDataReceived(data);
                    }
                    return true;
                case 999:
                    if (length > 0 && data != null) {
                        RouteGuidanceGPSPoint gpsPoint = new RouteGuidanceGPSPoint();
                        this.jceStream.wrap(data);
                        gpsPoint.readFrom(this.jceStream);
                        gpsPoint.source = 1;
                        LocationFix location = new LocationFix();
                        LatLng latLng = MapUtil.mercatorToLatLng(gpsPoint.mapPoint.x, gpsPoint.mapPoint.y);
                        location.latitude = latLng.latitude;
                        location.longitude = latLng.longitude;
                        location.accuracy = gpsPoint.locationAccuracy;
                        location.bearing = gpsPoint.heading;
                        location.speed = gpsPoint.velocity;
                        location.time = System.currentTimeMillis();
                        location.source = 1;
                        TLog.e("[drive_engine]", 1, "onInertialLocation:" + location.toString());
                        if (this.listener != null) {
                            this.listener.onLowConfLocation(location);
                        }
                    }
                    return true;
                case 1003:
                    if (data != null && length > 0) {
                        CallbackSmartLocState smartLocState = new CallbackSmartLocState();
                        this.jceStream.wrap(data);
                        smartLocState.readFrom(this.jceStream);
                        TLog.i("[drive_engine]", 1, "ACTION_SMARTLOC_TRIGGER:" + smartLocState.smart_loc_state);
                        if (this.listener != null) {
                            switch (smartLocState.smart_loc_state) {
                                case 10001:
                                    this.listener.onArrived();
                                    break;
                                case 10002:
                                    this.listener.onSmartLocResume();
                                    break;
                            }
                        }
                    }
                    return true;
                default:
                    return true;
            }
        } catch (Exception err) {
            // Any decoding or listener failure is only logged; the engine still gets true.
            TLog.e("[drive_engine]", 2, "engine callback", err);
        }
        return true;
    }

    /**
     * Same as event 604: decodes the exit info and stores its name.
     */
    private void handleExitInfo(byte[] data, int length) {
        QRouteGuidanceExitInfo callback = new QRouteGuidanceExitInfo();
        this.jceStream.wrap(data);
        callback.readFrom(this.jceStream);
        this.exitName = callback.name_info;
    }

    private void handleLaneInfo(byte[] data, int length) {
        if (length > 0 && data != null) {
            RouteGuidanceLaneInfo event = new RouteGuidanceLaneInfo();
            this.jceStream.wrap(data);
            event.readFrom(this.jceStream);
            if (this.listener != null) {
                WayPointInfo info = new WayPointInfo();
                info.name = event.flag;
                info.address = event.arrow;
                info.uid = event.property;
                info.location = RouteConverter.toLatLng(event.mapPoint);
                info.waypointType = event.startIndex;
                this.listener.onGuidedLane(info);
            }
        }
    }

    /**
     * The listener must be a RideNavListener; any other EngineListener makes the cast throw
     * ClassCastException.
     */
    @Override
    public final void setListener(EngineListener listener) {
        this.listener = (RideNavListener) listener;
    }

    @Override
    public final void planRoute(byte[] data, ArrayList<String> waypoints, RouteData2 route, int strategy) {
    }

    /**
     * Installs a new route set and sends its selected route to the engine on the engine thread.
     * Speed and monitor state are reset first. The route set must have a selected route, which
     * supplies the raw route data, its time and distance, and its name as id. eventType is passed
     * on as route_for_what.
     */
    @Override
    public final void onCarEvent(final RouteHolder routeSet, final int eventType) {
        this.handler.post(new Runnable() {
            public final void run() {
                resetState();
                RouteGuidanceEngine.this.routeSet = routeSet;
                RouteData2 route = RouteGuidanceEngine.this.routeSet.getSelectedRoute();
                QRouteGuidanceSetMapPointsInParam param = new QRouteGuidanceSetMapPointsInParam();
                param.route_for_what = eventType;
                param.selected_route_id = route.routeName;
                param.remain_time = route.routeTime;
                param.remain_distance = route.routeDistance;
                // Ids of the other routes are sent as forbidden; a null or empty list leaves the
                // parameter unset.
                ArrayList<String> otherIds = routeSet.otherRouteIds;
                if (otherIds != null && otherIds.size() > 0) {
                    param.vec_forbidden_route_id = otherIds;
                }
                engine.setNavData(route.rawRouteData, param);
            }
        });
    }

    /**
     * Adds backup routes from a search on the engine thread. They are merged into the route set
     * when one is held and then given to the engine with route_for_what 13. The listener gets them
     * only when the engine returns 0. A null result is ignored.
     */
    @Override
    public final void onSearchResult(final WalkRouteResult result) {
        this.handler.post(new Runnable() {
            public final void run() {
                if (result != null) {
                    if (routeSet != null) {
                        routeSet.mergeRoutes(result);
                    }
                    QRouteGuidanceSetMapPointsInParam param = new QRouteGuidanceSetMapPointsInParam();
                    param.route_for_what = 13;
                    if (engine.addNewRoutes(result.data, param) == 0 && listener != null) {
                        listener.onBackupRoutes(result.routes);
                    }
                }
            }
        });
    }

    /**
     * Builds the first map point from the fix on the caller's thread (source 2, time in seconds)
     * and sends it on the engine thread; a null fix is ignored.
     */
    @Override
    public final void updateLocation(final LocationFix location) {
        if (location != null) {
            final QRouteGuidanceSetFirstMapPointInParam param = new QRouteGuidanceSetFirstMapPointInParam();
            param.first_gps_point = new RouteGuidanceGPSPoint();
            param.first_gps_point.segmentIndex = 0;
            param.first_gps_point.mapPoint = RouteConverter.toRouteMapPoint(location.latitude, location.longitude);
            param.first_gps_point.locationAccuracy = (int) location.accuracy;
            param.first_gps_point.heading = location.bearing;
            param.first_gps_point.velocity = location.speed;
            param.first_gps_point.timestamp = (long) (location.time / 1000.0d);
            param.first_gps_point.source = 2;
            this.handler.post(new Runnable() {
                public final void run() {
                    engine.setFirstMapPoint(param);
                }
            });
        }
    }

    /**
     * Summarises a non-selected route's matched state for onMatched: matched index and point,
     * total distance left, minutes left and matched heading. Returns null only for a null route.
     */
    private SegmentInfo buildRouteState(MatchedPoint state, RouteData2 route) {
        if (route != null) {
            SegmentInfo bean = new SegmentInfo();
            bean.passed = true;
            bean.label = route.routeName;
            bean.startIndex = state.prePointIndex;
            bean.point = state.attached;
            bean.endIndex = route.trafficStatus;
            bean.length = route.laneCount;
            bean.weight = state.heading;
            return bean;
        }
        return null;
    }

    /**
     * Applies traffic from a new search result on the engine thread. The null checks run on the
     * caller's thread, and routeSet is read again when the task runs. Each named route first takes
     * its section's traffic events, so calcLeftTime uses them from then on. The traffic is then
     * sent to the engine, and applyRouteUpdates writes the server time values.
     */
    @Override
    public final void onRouteChanged(final RouteSearchResult result) {
        if (!(result == null || this.routeSet == null || result.sections == null)) {
            final ArrayList<RouteSectionInfo> sections = result.sections;
            this.handler.post(new Runnable() {
                public final void run() {
                    Iterator<RouteSectionInfo> it = sections.iterator();
                    while (it.hasNext()) {
                        RouteSectionInfo section = it.next();
                        RouteData2 route = routeSet.findRoute(section.sectionName);
                        if (route != null) {
                            route.trafficEvents = section.trafficEvents;
                        }
                    }
                    sendTrafficStatus(sections);
                    applyRouteUpdates(sections);
                }
            });
        }
    }

    /**
     * Copies the three road-net model assets into outDir, creating it first, then starts the
     * engine in the finally block whether or not the copy worked. The asset folder and outFiles
     * must both hold exactly three entries, or only an error is logged. Files are written under
     * their asset names; outFiles is only checked for length.
     */
    private void copyRoadNetModels(String[] outFiles, String outDir, String tag) {
        FileUtil2.makeDir(outDir);
        try {
            String[] roadNetModels = this.context.getAssets().list("routeengine.model");
            if (roadNetModels == null || roadNetModels.length != 3) {
                TLog.e("[drive_engine]", 1, "roadNetModels null or size err !");
            } else if (outFiles == null || outFiles.length != 3) {
                TLog.e("[drive_engine]", 1, "outPath null or size err !");
            } else {
                for (int i = 0; i < 3; i++) {
                    FileUtil2.copyAsset(this.context, "routeengine.model/" + roadNetModels[i], outDir + roadNetModels[i]);
                }
            }
        } catch (Exception e) {
            TLog.e("[drive_engine]", 1, "copyRoadNetModel exception : " + e.getMessage());
        } finally {
            requestRoute(tag);
        }
    }

    /**
     * Same steps as copyRoadNetModels, except that outDir is not created here.
     */
    private void copyRoadNetModelFiles(String outDir, String[] outFiles, String tag) {
        try {
            String[] roadNetModels = this.context.getAssets().list("routeengine.model");
            if (roadNetModels == null || roadNetModels.length != 3) {
                TLog.e("[drive_engine]", 1, "roadNetModels null or size err !");
            } else if (outFiles == null || outFiles.length != 3) {
                TLog.e("[drive_engine]", 1, "outPath null or size err !");
            } else {
                for (int i = 0; i < 3; i++) {
                    FileUtil2.copyAsset(this.context, "routeengine.model/" + roadNetModels[i], outDir + roadNetModels[i]);
                }
            }
        } catch (Exception e) {
            TLog.e("[drive_engine]", 1, "copyRoadNetModel exception : " + e.getMessage());
        } finally {
            requestRoute(tag);
        }
    }

    /**
     * Copies the event point's tag, index, intersection and action length into an
     * IntersectionInfo; a null event gives null.
     */
    private IntersectionInfo toEventInfo(RouteGuidanceEventPoint event) {
        if (event == null) {
            return null;
        }
        IntersectionInfo bean = new IntersectionInfo();
        bean.segmentIndex = event.userTag;
        bean.pointIndex = event.segmentIndex;
        bean.intersection = event.intersection;
        bean.actionLength = event.actionLength;
        return bean;
    }

    /**
     * Writes the next event point's values into the route. roadType 0 sets offlineRoute;
     * totalDistanceLeft, segmentIndex and distance fill trafficStatus, currentSegment and
     * startSegment; and the intersection info goes to routeConfig. Minutes left are then updated.
     * Both event points are read directly, so next_event_point and next_next_event_point must be
     * non-null.
     */
    private void updateRouteEvent(RouteData2 route, QRouteGuidanceSetGPSPointOutItem item) {
        RouteGuidanceEventPoint event = item.next_event_point;
        RouteGuidanceEventPoint next = item.next_next_event_point;
        route.offlineRoute = event.roadType == 0;
        route.trafficStatus = event.totalDistanceLeft;
        route.currentSegment = event.segmentIndex;
        route.startSegment = event.distance;
        IntersectionInfo intersectionInfo = null;
        if (event != null) {
            intersectionInfo = new IntersectionInfo();
            intersectionInfo.segmentIndex = event.userTag;
            intersectionInfo.pointIndex = event.segmentIndex;
            intersectionInfo.intersection = event.intersection;
            intersectionInfo.actionLength = event.actionLength;
        }
        route.routeConfig = intersectionInfo;
        String nextRoad = event.nextRoadName;
        if (TextUtils.isEmpty(nextRoad)) {
            // An empty next road name becomes one fixed name for intersection 60, 61 or 62, and
            // the same placeholder used for unnamed current roads otherwise.
            nextRoad = (event.intersection == 60 || event.intersection == 61 || event.intersection == 62) ? "目的地" : "无名路";
        }
        route.nextRoadName = nextRoad;
        route.tollRoadCount = event.intersection;
        // The turn after next is -1 when the engine gives no positive intersection.
        route.routePlanType = next.intersection <= 0 ? -1 : next.intersection;
        updateLeftTime(route);
    }

    /**
     * Builds the same engine point as sendGpsPoint but returns the engine's raw output, with no
     * tunnel filter and no further processing.
     */
    private QRouteGuidanceSetGPSPointOutParam sendGpsPointForResult(LocationFix location, int settings) {
        RouteGuidanceGPSPoint point = new RouteGuidanceGPSPoint();
        point.segmentIndex = 0;
        point.mapPoint = RouteConverter.toRouteMapPoint(location.latitude, location.longitude);
        point.locationAccuracy = (int) location.accuracy;
        point.heading = location.bearing;
        point.velocity = location.speed;
        point.timestamp = (long) (location.time / 1000.0d);
        point.source = location.source;
        point.motionState = 0;
        point.indoor = -1;
        QRouteGuidanceSetGPSPointInParam param = new QRouteGuidanceSetGPSPointInParam();
        param.gps_point = point;
        param.voice_setting = settings;
        return this.engine.setGpsPoint(param);
    }

    /**
     * Reports the first seg hint, limited to 0..6, when it differs from the last one, as the
     * inline code in sendGpsPoint does.
     */
    private void updateSegHint(RouteGuidanceSegHint event) {
        if (event != null) {
            int hintValue = 0;
            if (event.seghint.size() > 0) {
                hintValue = event.seghint.get(0).intValue();
            }
            if (hintValue < 0 || hintValue > 6) {
                hintValue = 0;
            }
            if (this.segHint != hintValue) {
                this.segHint = hintValue;
                if (this.listener != null) {
                    this.listener.onRoadTypeChanged(hintValue);
                }
            }
        }
    }

    /**
     * Passes the item's three accuracy values to the listener as distance tips.
     */
    private void notifyAccuracy(QRouteGuidanceSetGPSPointOutItem item) {
        if (item != null && this.listener != null) {
            this.listener.onDistanceTips(item.first_acc, item.second_acc, item.third_acc);
        }
    }

    /**
     * Refreshes the tracked eye's distance along the path, from the route's stored matched point
     * to the eye. The eye, or null, is then attached to the navigation data. The same
     * ElectronicEyeInfo object is reused across updates.
     */
    private void applyElectronicEye(NavigationData navigationData, RouteData2 route) {
        if (this.electronicEye != null) {
            int distance = NaviCalcUtil.calcEyeDistance(route.pathPoints, route.routeOptions, this.electronicEye.cameraType, this.electronicEye.getPoint());
            this.electronicEye.setDistance(distance);
        }
        if (navigationData != null) {
            navigationData.setElectronicEye(this.electronicEye);
        }
    }

    /**
     * Same filtering and tracking as handleAccessoryPoints, for a list that is already decoded.
     */
    private void notifyAccessoryPoints(ArrayList<RouteGuidanceAccessoryPoint> points, int count) {
        if (points != null && !points.isEmpty() && count > 0) {
            ArrayList<ElectronicEyeInfo> eyes = new ArrayList<>(count);
            Iterator<RouteGuidanceAccessoryPoint> it = points.iterator();
            while (it.hasNext()) {
                RouteGuidanceAccessoryPoint point = it.next();
                if (point.type == 4) {
                    ElectronicEyeInfo eye = new ElectronicEyeInfo();
                    eye.cameraId = point.subType;
                    eye.setLimitSpeed(point.speed);
                    eye.setLatLng(RouteConverter.toLatLng(point.mapPoint));
                    eye.cameraType = point.segmentIndex;
                    eyes.add(eye);
                    if (point.subType == 3 || point.subType == 4) {
                        this.electronicEye = eye;
                    }
                }
            }
            if (eyes.size() > 0 && this.listener != null) {
                this.listener.onElectronicEyes(eyes);
            }
        }
    }

    /**
     * Chooses camera zoom and tilt for a matched point. Near the next event (startSegment within
     * 600 m, or 2000 m when offlineRoute is set), zoom and tilt follow the distance. Far from the
     * event, a traffic section ahead can raise the zoom instead. When endSegment is between 0 and
     * 19, the distance rules are skipped and zoom 18 stays, with tilt 60, or 0 when offlineRoute
     * is set.
     */
    private void updateGuidanceParams(MatchedPoint matchedPoint, RouteData2 route) {
        float autoDisabledDistance = route.offlineRoute ? 2000.0f : 600.0f;
        float zoomLevel = 18.0f;
        float autoTilt = 60.0f;
        boolean autoEnabled = true;
        int endDistance = route.endSegment;
        if (endDistance >= 20 || endDistance < 0) {
            int startDistance = route.startSegment;
            if ((float) startDistance <= autoDisabledDistance && startDistance >= 0) {
                if (route.offlineRoute) {
                    zoomLevel = 17.0f;
                    autoTilt = 0.0f;
                } else {
                    float remain = autoDisabledDistance - (float) startDistance;
                    // Zoom runs from 14 at the threshold to 18 at the event, and tilt from 60 to
                    // 0. Threshold 600 with 150 m left gives remain 450, zoom 450*4/600+14 = 17,
                    // and tilt 60-450*60/600 = 15.
                    zoomLevel = remain * 4.0f / autoDisabledDistance + 14.0f;
                    autoTilt = 60.0f - remain * 60.0f / autoDisabledDistance;
                }
            } else {
                // Beyond the threshold, or with a negative distance, only the traffic look-ahead
                // below may change the zoom, and tilt stays 60.
                autoEnabled = false;
            }
        }
        float tilt = route.offlineRoute ? 0.0f : autoTilt;
        // Runs only when the distance rules were off, the fix is matched and an event index is
        // known.
        if (!autoEnabled && route.exitCount >= 0 && route.currentSegment > 0) {
            ArrayList<LatLng> pathPoints = route.pathPoints;
            ArrayList<TrafficItem> trafficItems = route.trafficItems;
            // First slow or jammed section ahead of the car, up to the next event point.
            int index = -1;
            for (int i = 0; i < trafficItems.size(); i++) {
                TrafficItem trafficItem = trafficItems.get(i);
                // Stops at the first item lying wholly at or past the event index, so only
                // sections before the next event count.
                if (trafficItem.getToIndex() > route.currentSegment && trafficItem.getFromIndex() >= route.currentSegment) {
                    break;
                }
                if (route.exitCount < trafficItem.getToIndex() && (trafficItem.getTraffic() == 2 || trafficItem.getTraffic() == 4)) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                TrafficItem trafficItem = trafficItems.get(index);
                // Measures from the item's start, or from the car when it is already inside the
                // item, to the item's end or the event index, whichever comes first.
                int targetIndex = Math.min(trafficItem.getToIndex(), route.currentSegment);
                double distance = route.exitCount < trafficItem.getFromIndex() ? (double) calcPathLength(route.pathPoints, trafficItem.getFromIndex(), pathPoints.get(trafficItem.getFromIndex()), targetIndex) : (double) calcPathLength(route.pathPoints, route.exitCount, route.startLocation, targetIndex);
                if (distance >= 50.0d && distance <= 2000.0d) {
                    float estimatedDistance = calcPathLength(route.pathPoints, route.exitCount, route.startLocation, targetIndex);
                    // The zoom changes only when the car is inside the item or the item's start is
                    // at most 500 m away; it then uses the distance from the car to the target.
                    if (route.exitCount >= trafficItem.getFromIndex() || calcPathLength(route.pathPoints, route.exitCount, route.startLocation, trafficItem.getFromIndex()) <= 500.0f) {
                        // Maps 0 to 2500 m onto zoom 18 down to 14: 1250 m gives 1250*4/2500+14 =
                        // 16.
                        zoomLevel = (2500.0f - estimatedDistance) * 4.0f / 2500.0f + 14.0f;
                    }
                }
            }
        }
        matchedPoint.tilt = tilt;
        matchedPoint.zoomLevel = zoomLevel;
    }

    /**
     * Minimum zoom is 17 when currentDistance is outside 0..19 and the distance to the next event
     * is 0..2000 m, and 18 otherwise; rotation is always reset to 0. Example: 800 m to the event
     * with currentDistance 100 gives 17, while currentDistance 10 gives 18.
     */
    private void updateDisplayParams(MatchedPoint matchedPoint, float remainingDistance, float currentDistance, boolean isCloseToExit) {
        float minZoom = 18.0f;
        if ((!(currentDistance < 20.0f) || !(currentDistance >= 0.0f)) && (remainingDistance <= 2000.0f && remainingDistance >= 0.0f)) {
            minZoom = 17.0f;
        }
        matchedPoint.rotation = 0.0f;
        matchedPoint.minZoom = minZoom;
    }

    /**
     * Path length in metres from startPoint along the path to point targetIndex. The first leg
     * runs from startPoint to point startIndex+1, and later legs go point to point. For start 3
     * and target 5 it is dist(startPoint, p4) + dist(p4, p5). Returns 0 when start is not before
     * target, the path has fewer than two points, or an index is out of range.
     */
    private float calcPathLength(ArrayList<LatLng> pathPoints, int startIndex, LatLng startPoint, int targetIndex) {
        if (startIndex >= targetIndex) {
            return 0.0f;
        }
        if (pathPoints.size() < 2) {
            return 0.0f;
        }
        if (startIndex < 0 || targetIndex > pathPoints.size() - 1) {
            return 0.0f;
        }
        float amount = 0.0f;
        int pointNum = pathPoints.size();
        for (int i = startIndex; i < targetIndex && pointNum > i + 1; i++) {
            LatLng currentNode = pathPoints.get(i);
            LatLng nextNode = pathPoints.get(i + 1);
            if (i == startIndex) {
                amount = (float) (((double) amount) + MapUtil.distanceMeters(startPoint.getLatitude(), startPoint.getLongitude(), nextNode.getLatitude(), nextNode.getLongitude()));
            } else {
                amount = (float) (((double) amount) + MapUtil.distanceMeters(currentNode.getLatitude(), currentNode.getLongitude(), nextNode.getLatitude(), nextNode.getLongitude()));
            }
        }
        return amount;
    }

    // Starts the engine thread; road net models are copied from assets when their checksums don't match.
    @Override
    public final void attachListener(final String tag, EngineListener listener) {
        // Must be called before any other method that posts, because the handler is created here.
        // The caller's thread only checks the model files; all engine setup runs on the new
        // thread.
        HandlerThread thread = new HandlerThread("NavEngine");
        thread.start();
        this.handler = new Handler(thread.getLooper());
        setListener(listener);
        // Verification runs on the calling thread, so mismatched files are already deleted before
        // the engine thread starts copying.
        final boolean verified = verifyRoadNetFiles();
        final String roadNetDir = getRoadNetDir();
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                initEngine();
                initRoadNetLoader();
                if (verified) {
                    requestRoute(tag);
                    return;
                }
                copyRoadNetModels(RoadNetManager.MODEL_FILES, roadNetDir, tag);
            }
        });
    }

    /**
     * Same as event 21: the event's segment index is taken as the index of a way point passed on
     * the selected route.
     */
    private void handleSegmentIndex(byte[] data, int length) {
        if (length > 0 && data != null) {
            RouteGuidanceEventPoint event = new RouteGuidanceEventPoint();
            this.jceStream.wrap(data);
            event.readFrom(this.jceStream);
            if (this.routeSet != null) {
                notifyWayPoint(this.routeSet.getSelectedRoute(), event.segmentIndex);
            }
        }
    }
}
