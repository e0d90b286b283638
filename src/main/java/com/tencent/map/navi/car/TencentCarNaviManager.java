/*
 * Drives car navigation on Android. It plans routes, either asynchronously through RouteSearchTask
 * or synchronously from raw bytes in parseRawData, starts real or simulated guidance on one of the
 * results, and turns guidance-engine callbacks into turn icons, lane bitmaps and intersection
 * images for naviViewManager. Off-route and refresh events go through changeNaviRoute, which posts
 * a message code to a main-looper handler. recalculateRoute runs a RecalculateTask with a request
 * built from the latest matched location, and its result either installs a new route set through
 * applyRunningGuidance or puts guidance back as it was. naviState gates this: changeNaviRoute acts
 * only in state 1 and moves to 2 until a result path sets 1 again. searchRoute or parseRawData
 * must succeed before startNavi, startSimulateNavi or startNaviWithRouteID, because those read
 * routeResult.
 */
package com.tencent.map.navi.car;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.tencent.map.ama.navigation.data.car.routeguidance.RouteGuidanceDistanceOfTipsType;
import com.tencent.map.navi.INaviView;
import com.tencent.map.navi.TencentNaviAdapter;
import com.tencent.map.navi.TencentNaviCallback;
import com.tencent.map.navi.TencentNaviManager;
import com.tencent.map.navi.TencentRouteSearchCallback;
import com.tencent.map.navi.beacon.GeoPoint;
import com.tencent.map.navi.data.GpsLocation;
import com.tencent.map.navi.data.NaviPoi;
import com.tencent.map.navi.data.NavigationData;
import com.tencent.map.navi.data.RouteData;
import com.tencent.map.navi.data.RouteTrafficStatus;
import com.tencent.map.navi.data.TrafficItem;
import com.tencent.map.navi.feedback.screen.percentor.UploadPercentor;
import com.tencent.map.search.ApiUrls;
import com.tencent.map.search.RouteSearchListener;
import com.tencent.map.search.SearchCallback;
import com.tencent.map.search.result.CarRouteRequest;
import com.tencent.map.search.result.CarRouteSearch;
import com.tencent.map.search.result.WalkRouteResult;
import com.tencent.map.search.result.WalkSegmentInfo;
import com.tencent.map.search.result.WayPoint;
import com.tencent.navi.surport.logutil.TLog;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import app.navi.sdk.engine.data.poi.RoutePoint;
import app.navi.route.BubbleInfo;
import app.navi.route.GeoAttachedPoint;
import app.navi.route.IndexedLatLng;
import app.navi.route.RouteData2;
import app.navi.route.RouteDataAccessor;
import app.navi.route.RouteSearchResult;
import app.navi.route.RouteSectionInfo;
import app.navi.route.RouteTrafficEvent;
import app.navi.route.WayPointInfo;
import app.navi.route.cache.RouteGuide;
import app.navi.device.DeviceStateUtil;
import app.navi.device.LogInitializer;
import app.navi.device.MapUtil;
import app.navi.device.NaviUtil;
import app.navi.device.RouteLogUtil;
import app.navi.device.StorageUtil;
import app.navi.device.StringUtil;
import app.navi.guidance.ElectronicEyeInfo;
import app.navi.guidance.GuideInfo;
import app.navi.guidance.IntersectionInfo;
import app.navi.guidance.LocationFix;
import app.navi.guidance.MatchedPoint;
import app.navi.guidance.RideNavListener;
import app.navi.guidance.RouteGuidanceEngine;
import navi.reflux.RefluxCacheManager;
import navi.reflux.RefluxHead;
import navi.imagerender.IntersectionEnlarger;
import navi.imagerender.LaneBitmapFactory;
import navi.imagerender.MarkerBitmapFactory;
import app.gps.location.GpsLocationManager;
import app.gps.location.LocationResult;
import app.navi.route2.RouteDataSource;
import app.navi.route2.RouteInfo;
import app.navi.route2.RouteSegment2;
import app.navi.route2.TrafficManager;

import java.util.ArrayList;
import java.util.List;

public final class TencentCarNaviManager extends TencentNaviManager implements RideNavListener {

    /**
     * Caller-supplied callback for the latest route search; prepareRouteSearch replaces it on
     * every search and reports a failed key check through it.
     */
    TencentRouteSearchCallback routeSearchCallback;

    private TrafficManager trafficManager;
    private RouteDataSource routeDataSource;

    private CarRouteSearchOptions searchOptions;
    /**
     * Via points exactly as the caller passed them to the last search, or null when there were
     * none.
     */
    private ArrayList<NaviPoi> wayPoints;              // 经过点
    /**
     * Separate working copy of wayPoints; onPassedWayPoint removes its head each time a via point
     * is passed, so recalculation requests only include via points not yet reached.
     */
    private ArrayList<NaviPoi> passPoints;

    /**
     * At most one recalculation runs at a time; recalculateRoute cancels the previous task before
     * it stores a new one here.
     */
    private RecalculateTask recalculateTask;          // 重算异步任务
    private RouteSearchTask routeSearchTask;          // 规划异步任务
    /**
     * Result of the last successful search; the startNavi methods pick their route from its routes
     * list.
     */
    private WalkRouteResult routeResult;

    private NaviPoi mFrom;
    private NaviPoi mTo;

    /**
     * The Shown flags record whether an image is currently on screen, so the hide callbacks only
     * post when needed; the Enabled flags are set by the public setters.
     */
    private boolean enlargedShown = false;
    private boolean guidedLaneShown = false;
    private boolean enlargedEnabled = true;
    private boolean guidedLaneEnabled = true;

    /**
     * Extra automatic attempts after a failed initial search; set only through setRetryTimes,
     * which storeSearchInputs calls for option values from 1 to 5.
     */
    private int maxRetryTimes = 0;
    private int lastTurnDirection = -1;              // 上次转向类型
    /**
     * Retries used by the current search; storeSearchInputs clears it, so RouteSearchTask saves
     * and restores it around each retry.
     */
    private int retryCount = 0;

    private RouteSearchListener searchListener;
    private SearchCallback searchCallback;

    /**
     * Bound to the main looper, so the recalculation message codes 9001 to 9003 are handled on the
     * UI thread.
     */
    Handler mHandler;

    private CarRouteSearch carRouteSearch;            // 车导算路

    public TencentCarNaviManager(Context context) {
        super(context);
        // Both listeners receive this manager, so search and recalculation results come back here
        // through it.
        this.searchListener = new RouteSearchCallback(this);
        this.searchCallback = new RecalculateCallback(this);
        this.mHandler = new NaviMessageHandler(this, Looper.getMainLooper());
        this.carRouteSearch = new CarRouteSearch(context.getApplicationContext());
        this.naviSource = 1;
    }

    final void recalculateRoute(int reason) {
        // Cancels any recalculation still in flight so that only the newest request can deliver a
        // result; no task starts when no request can be built.
        TLog.d("[navisdk_car]", 1, "recalculate_reason: " + reason);
        if (recalculateTask != null) {
            recalculateTask.cancel(true);
        }
        final CarRouteRequest routeRequest = buildRouteRequest();
        if (routeRequest != null) {
            routeRequest.setReason(reason);
            recalculateTask = new RecalculateTask(routeRequest);
            recalculateTask.execute();
        }
    }

    /**
     * Builds the request for a recalculation. Returns null without a route holder or stored
     * options. Without a route matcher, traffic manager or matched location it falls back to
     * buildSimpleRequest. As a side effect, lastLocation is refreshed from
     * routeMatcher.getLastResult() whenever routeMatcher and trafficManager are both present.
     */
    private CarRouteRequest buildRouteRequest() {
        if (carNaviManager == null || searchOptions == null) {
            return null;
        }
        if (routeMatcher == null || trafficManager == null || (lastLocation = routeMatcher.getLastResult()) == null) {
            return buildSimpleRequest(carNaviManager, searchOptions);
        }

        // The start is the current matched position rather than the original origin, and the end
        // keeps the destination's POI id.
        GpsLocation gpsLocation = toGpsLocation(lastLocation);
        String routeId = startRoute.routeName;
        String reqId = carNaviManager.selectedRouteId;
        String sessionId = carNaviManager.requestId;
        int pointIndex = getAttachedIndex();
        float angle = calcBearing();
        List<GpsLocation> trackPoints = trafficManager.getTrackPoints();
        GeoPoint start = MapUtil.poiToGeoPoint(new NaviPoi(gpsLocation.getLatitude(), gpsLocation.getLongitude()));
        GeoPoint end = MapUtil.poiToGeoPoint(mTo);
        RoutePoint sp = new RoutePoint();
        sp.geoPoint = start;
        RoutePoint ep = new RoutePoint();
        ep.geoPoint = end;
        ep.poiId = mTo.getPoiId();
        // Only via points not yet passed are sent, and null entries are skipped; viapoints stays
        // null when none remain.
        ArrayList<WayPoint> viapoints = null;
        if (passPoints != null) {
            final int count = passPoints.size();
            if (count > 0) {
                viapoints = new ArrayList<>();
                for (int i = 0; i < count; ++i) {
                    NaviPoi poi = passPoints.get(i);
                    if (poi != null) {
                        RoutePoint pp = new RoutePoint();
                        pp.geoPoint = MapUtil.poiToGeoPoint(poi);
                        pp.poiId = poi.getPoiId();
                        WayPoint wp = new WayPoint(pp);
                        viapoints.add(wp);
                    }
                }
            }
        }

        boolean avoidHighways = false, avoidTolls = false, avoidCongestion = false;
        List<List<LatLng>> avoidAreaList = null;
        TruckRouteSearchParams truckRouteSearchParams = null;
        int naviScene = 0;
        String licenseNumber = "";
        if (searchOptions != null) {
            avoidHighways = searchOptions.isAvoidHighwayEnabled();
            avoidTolls = searchOptions.isAvoidTollEnabled();
            avoidCongestion = searchOptions.isAvoidCongestionEnabled();
            truckRouteSearchParams = searchOptions.getTruckRouteSearchParams();
            avoidAreaList = searchOptions.getAvoidAreaList();
            naviScene = searchOptions.getNaviScene();
            licenseNumber = searchOptions.getLicenseNumber();
        }
        // Accuracy and velocity are truncated to whole numbers, for example 7.9 becomes 7.
        final CarRouteRequest req = new CarRouteRequest(sp, ep, viapoints, avoidHighways,
                avoidTolls, avoidCongestion, naviScene,
                NaviUtil.getApiKey(mContext), angle, (int) lastLocation.accuracy,
                (int) lastLocation.velocity, mAttached, trackPoints);
        req.setNavSessionId(sessionId);
        req.setRouteId(routeId);
        req.setNowRouteId(reqId);
        req.setPointIndex(pointIndex);
        req.setAvoidAreaList(avoidAreaList);
        // routeProgressIndex holds the last road type given to onRoadTypeChanged.
        req.setUserHint(routeProgressIndex);
        req.setTruckRouteSearchParams(truckRouteSearchParams);
        req.setRefRouteIds(carNaviManager.getRouteIds());
        req.setSelRemainDist(carNaviManager.getSelectedRoute().trafficStatus);
        req.setSelRemainTime(carNaviManager.getSelectedRoute().laneCount);
        req.setLicenseNumber(licenseNumber);
        return req;
    }

    /**
     * Stores the search options and endpoints in UploadPercentor's static state; stopNavi and
     * stopSimulateNavi clear that state with UploadPercentor.reset().
     */
    private void saveUploadParams() {
        UploadPercentor.buildPolicy(searchOptions);
        UploadPercentor.setFrom(mFrom);
        UploadPercentor.setTo(mTo);
    }

    /**
     * Returns the heading to send with a recalculation, or -1 when none is known. On road type 5
     * with an attached point, the attached heading is reversed: 90 becomes 270 and 200 becomes 20.
     * Otherwise the GPS bearing is used, but only while moving, because a bearing at zero velocity
     * is not used.
     */
    private float calcBearing() {
        float result = -1;
        if (mAttached != null && routeProgressIndex == 5) {
            float heading = mAttached.heading;
            result = heading > 180 ? heading - 180 : heading + 180;
        }
        if (result == -1 && lastLocation != null) {
            if (lastLocation.velocity > 0) {
                result = (float) lastLocation.bearing;
            }
        }
        return result;
    }

    @Override
    public final void addNaviView(INaviView naviView) {
        super.addNaviView(naviView);
        // Only car views get the road-type and reroute click listeners; other views are registered
        // by the superclass alone.
        if (naviView != null && naviView instanceof CarNaviView) {
            CarNaviView carView = (CarNaviView) naviView;
            carView.setOnRoadTypeChangeListener(new RoadTypeChangeListener(this));
            carView.setRerouteClickListener(new RerouteClickListener(this));
        }
    }

    @Override
    public final void addTencentNaviCallback(TencentNaviCallback callback) {
        super.addTencentNaviCallback(callback);
    }

    @Override
    public final void onOffRoute2() {
        if (naviViewManager != null && carNaviManager != null) {
            naviViewManager.postNoticeText(carNaviManager.getSelectedRouteId());
        }
    }

    /**
     * Entry point for off-route and refresh requests. Acts only in naviState 1 and moves to state
     * 2, so further requests are ignored until a result path restores state 1. Reason 1 maps to
     * message 9001 and also tells the view about going off route, 2 maps to 9002 and 3 to 9003;
     * any other reason is dropped without changing state.
     */
    public final void changeNaviRoute(int reason) {
        TLog.i("[navisdk_car]", 1, "change route state: " + naviState + ", reason: " + reason);
        if (naviState != 1) {
            return;
        }
        int callReason = -1;
        switch (reason) {
            case 1:
                callReason = 9001;
                if (naviViewManager != null)
                    naviViewManager.onOffRoute();
                break;
            case 2:
                callReason = 9002;
                break;
            case 3:
                callReason = 9003;
                break;
            default:
                break;
        }
        if (callReason == -1) {
            return;
        }
        naviState = 2;
        if (mHandler != null) {
            // Removing first keeps at most one pending message of this code in the queue.
            mHandler.removeMessages(callReason);
            mHandler.sendEmptyMessage(callReason);
        }
    }

    /**
     * Return codes: 3 when not navigating or without an engine; 2 without a holder, with an empty
     * current id or when routeId is not in the holder; 1 when routeId is already selected; 0 after
     * switching.
     */
    public final int changeToFollowedRoute(String routeId) {
        if (!isNavigating() || naviEngine == null) {
            return 3;
        }
        if (carNaviManager == null) return 2;
        String currId = carNaviManager.getSelectedRouteId();
        if (currId == null || currId.isEmpty()) {
            return 2;
        }

        if (currId.equals(routeId)) {
            return 1;
        }

        RouteData2 currRoute = carNaviManager.findRoute(routeId);
        if (currRoute == null) {
            return 2;
        }

        chooseFollowRoute(currRoute);

        return 0;
    }

    @Override
    public final void startNaviEngine() {
        // A new engine is created on each start, and this manager is attached as its listener.
        naviEngine = new RouteGuidanceEngine(mContext);
        naviEngine.attachListener(getExtraTag(), this);
    }

    @Override
    public final ArrayList<RouteData2> getRouteInfoList() {
        return carNaviManager != null ? carNaviManager.routes : null;
    }

    /**
     * Uses the same return codes as changeToFollowedRoute, but removes a backup route instead of
     * switching to it. The route must exist in the holder and cannot be the selected one.
     */
    public final int deleteFollowedRoute(String routeId) {
        if (!isNavigating() || naviEngine == null) {
            return 3;
        }
        if (carNaviManager == null) return 2;
        String currId = carNaviManager.getSelectedRouteId();
        if (currId == null || currId.isEmpty() || carNaviManager.findRoute(routeId) == null) {
            return 2;
        }

        if (currId.equals(routeId)) {
            return 1;
        }

        naviEngine.onSpeak(routeId);
        if (naviViewManager != null) {
            ArrayList<String> routeIds = new ArrayList<>();
            routeIds.add(routeId);
            naviViewManager.postDeleteBackupRoutes(routeIds);
        }
        return 0;
    }

    @Override
    public final boolean isNavigating() {
        return super.isNavigating();
    }

    /**
     * Ignores clicks unless navigating with an engine and a holder, when either route lacks a
     * name, or when the clicked route is already selected. hasValidIds must run before
     * isSameRoute, because isSameRoute dereferences both names.
     */
    @Override
    public final void onFollowRouteClick(RouteData2 routeData) {
        TLog.i("[navisdk_car]", 1, "onFollowRouteClick");
        if (!isNavigating()) {
            return;
        }
        if (naviEngine == null || carNaviManager == null) {
            return;
        }
        if (routeData == null) {
            return;
        }
        final RouteData2 currRoute = carNaviManager.getSelectedRoute();
        if (!hasValidIds(routeData, currRoute)) {
            return;
        }
        if (isSameRoute(routeData, currRoute)) {
            return;
        }
        chooseFollowRoute(routeData);
    }

    @Override
    public final void onHideEnlargedIntersection() {
        // Posts a hide only when an enlarged image was shown, so repeated hide callbacks do
        // nothing.
        if (!enlargedShown) {
            return;
        }
        if (naviViewManager == null || carNaviManager == null) {
            return;
        }
        naviViewManager.postHideEnlargedIntersection(carNaviManager.getSelectedRouteId());
        enlargedShown = false;
    }

    @Override
    public final void onHideGuidedLane() {
        if (!guidedLaneEnabled && !guidedLaneShown) {
            return;
        }
        if (naviViewManager == null || carNaviManager == null) {
            return;
        }
        naviViewManager.postHideGuidedLane(carNaviManager.getSelectedRouteId());
        guidedLaneShown = false;
    }

    @Override
    public final void onOffRoute() {
        TLog.d("[navisdk_car]", 1, "offRoute");
        changeNaviRoute(1);
    }

    @Override
    public final void onPassedWayPoint(int index) {
        if (naviViewManager == null) {
            return;
        }
        // Finds the position, within the selected route's via points, of the point whose route
        // index matches the passed index. When it is found, the head of passPoints is dropped.
        RouteHolder runningGuidance = carNaviManager;
        if (runningGuidance != null) {
            RouteData2 routeData = runningGuidance.getSelectedRoute();
            if (routeData == null || routeData.wayPoints == null || routeData.wayPoints.isEmpty()) {
                return;
            }
            int passedIndex = -1;
            for (int i = 0; i < routeData.wayPoints.size(); i++) {
                GeoAttachedPoint attachedPoint = routeData.waypoints.get(i);
                if (attachedPoint != null && attachedPoint.index == index) {
                    passedIndex = i;
                    break;
                }
            }

            if (passedIndex >= 0) {
                if (passPoints != null && !passPoints.isEmpty()) {
                    passPoints.remove(0);
                }
            }

            if (passedIndex >= 0) {
                // The selected route may carry fewer via points than the route guidance started
                // with, after a recalculation. The difference is added so the view gets the index
                // in the original list: starting with 3 and now holding 2, a match at position 0
                // is reported as 1.
                int offset = startRoute.wayPoints.size() - routeData.wayPoints.size();
                naviViewManager.postPassedWayPoint(routeData.routeName, passedIndex + offset);
            }
        }
    }

    @Override
    public final void onUpdateNavigationData(NavigationData navData) {
        if (!isNavigating()) {
            return;
        }

        if (navData == null) {
            return;
        }

        // The turn icon is reloaded only when the turn direction changes. Otherwise the cached
        // naviBitmap is reused, and a failed load keeps the previous icon.
        int turnDirection = navData.getTurnDirection();
        Bitmap nextTurnIcon = null;
        if (lastTurnDirection != turnDirection) {
            lastTurnDirection = turnDirection;
            String iconName = NaviUtil.getNaviIconName(turnDirection);
            Bitmap turnBitmap = null;
            try {
                turnBitmap = MapUtil.loadAssetBitmap(mContext, iconName, isDefaultRes);
                turnBitmap = NaviUtil.scaleBitmapDown(turnBitmap);
            } catch (Exception e) {
                TLog.e("[navisdk_car]", 1, "manager onUpdateNavData turn bitmap:" + e.getMessage());
            }
            if (turnBitmap != null) {
                naviBitmap = turnBitmap;
            }
        }
        navData.setTurnIcon(naviBitmap);
        int nextNextTurnDirection = navData.getNextNextTurnDirection();
        // -1 means there is no turn after the next one, so the second icon is cleared instead of
        // loaded.
        if (nextNextTurnDirection != -1) {
            String iconName = NaviUtil.getNaviIconName(nextNextTurnDirection);
            try {
                nextTurnIcon = MapUtil.loadAssetBitmap(mContext, iconName, isDefaultRes);
                nextTurnIcon = NaviUtil.scaleBitmapDown(nextTurnIcon);
            } catch (Exception e) {
                TLog.e("[navisdk_car]", 1, "manager onUpdateNavData turn bitmap:" + e.getMessage());
            }
            navData.setNextTurnIcon(nextTurnIcon);
        } else {
            navData.setNextTurnIcon(null);
        }
        currentRouteRemainDistance = navData.getLeftDistance();
        if (naviViewManager != null && carNaviManager != null) {
            naviViewManager.postNavigationData(carNaviManager.getSelectedRouteId(), navData);
        }
    }

    /**
     * Handles route data the caller has already downloaded. It runs synchronously on the calling
     * thread and reports through searchListener, as an asynchronous search would, but with no
     * retries. Inputs are validated and stored first, so a later recalculation can use them.
     */
    public final void parseRawData(byte[] rawData, CarRouteSearchRequest searchRequest, TencentRouteSearchCallback searchCallback) throws Exception {
        TLog.i("[navisdk_car]", 1, "parseRawData!");
        LogInitializer.initLog(mContext);
        if (searchRequest == null) throw new NullPointerException("searchRequest cannot be null !");
        NaviPoi start = searchRequest.getFrom();
        NaviPoi end = searchRequest.getTo();
        ArrayList<NaviPoi> wayPoints = searchRequest.getWayPoints();
        prepareRouteSearch(start, end, wayPoints, searchCallback);
        storeSearchInputs(start, end, wayPoints, searchRequest.getDriveSearchOptions());
        WalkRouteResult walkRouteResult = carRouteSearch.parseRouteData(rawData, start, end, wayPoints, searchRequest.getDriveSearchOptions());
        ArrayList<RouteDataAccessor> routeDataAccessors = toRouteAccessors(walkRouteResult);
        // toRouteAccessors gives null for a non-zero error code and an empty list for result type
        // 7, so both cases count as failures here.
        if (routeDataAccessors == null || routeDataAccessors.size() == 0 || walkRouteResult.errorCode != 0) {
            TLog.e("[navisdk_car]", 1, "onSearchFailure:" + walkRouteResult.errorCode);
            if (searchListener != null) {
                searchListener.onSearchFailure(walkRouteResult.errorCode, walkRouteResult.errorMessage2);
            }
            return;
        }
        TLog.i("[navisdk_car]", 1, "onSearchSuccess");
        // The sorted list replaces the result's routes before it is kept as routeResult, so start
        // indexes refer to the sorted order.
        walkRouteResult.routes = filterRoutes(walkRouteResult.routes);
        routeResult = walkRouteResult;
        naviRouteList = toRouteAccessors(walkRouteResult);
        ArrayList<RouteData> routeDataList = NaviUtil.toRouteDataList(routeDataAccessors);
        if (searchListener != null) {
            searchListener.onSearchSuccess(routeDataList, walkRouteResult.data);
        }
    }

    @Override
    public final void removeAllNaviViews() {
        super.removeAllNaviViews();
    }

    @Override
    public final void removeNaviView(INaviView naviView) {
        super.removeNaviView(naviView);
    }

    @Override
    public final void removeTencentNaviCallback(TencentNaviCallback callback) {
        super.removeTencentNaviCallback(callback);
    }

    /**
     * 进行算路
     */
    public final void searchRoute(NaviPoi startPoi, NaviPoi endPoi, ArrayList<NaviPoi> wayPoiArr, CarRouteSearchOptions options, TencentRouteSearchCallback callback) throws Exception {
        // Validation and the key check throw before any task starts; the search itself runs in the
        // background, and its outcome arrives through searchListener.
        LogInitializer.initLog(mContext);
        prepareRouteSearch(startPoi, endPoi, wayPoiArr, callback);
        startRouteSearch(startPoi, endPoi, wayPoiArr, options);
    }

    public final void setEnlargedIntersectionEnabled(boolean enable) {
        enlargedEnabled = enable;
        // Turning the feature off also hides an image that is already shown.
        if (!enlargedEnabled) {
            onHideEnlargedIntersection();
        }
    }

    public final void setGuidedLaneEnabled(boolean enable) {
        guidedLaneEnabled = enable;
        // Turning the feature off also hides a lane image that is already shown.
        if (!guidedLaneEnabled) {
            onHideGuidedLane();
        }
    }

    @Override
    public final void setInternalTtsEnabled(boolean enabled) {
        super.setInternalTtsEnabled(enabled);
    }

    @Override
    public final void setIsDefaultRes(boolean isDefault) {
        super.setIsDefaultRes(isDefault);
    }

    /**
     * The flag is stored even when not navigating and takes effect at the next start. During
     * navigation, enabling restarts the traffic manager in mode 1, and disabling removes the other
     * routes from the view and resumes the engine.
     */
    public final void setMulteRoutes(boolean enabled) {
        if (enabled == showBackupRoutes) {
            return;
        }
        showBackupRoutes = enabled;
        if (!isNavigating()) {
            return;
        }
        if (naviEngine == null) {
            return;
        }
        if (showBackupRoutes) {
            if (trafficManager != null) {
                trafficManager.start(1);
            }
        } else {
            if (naviViewManager != null && carNaviManager != null) {
                naviViewManager.postDeleteBackupRoutes(carNaviManager.getOtherRouteIds());
            }
            naviEngine.resume();
        }
    }

    @Override
    public final void setNaviAdapter(TencentNaviAdapter adapter) {
        super.setNaviAdapter(adapter);
    }

    @Override
    public final void setNaviCallback(TencentNaviCallback callback) {
        super.setNaviCallback(callback);
    }

    /**
     * 开始导航
     */
    public final void startNavi(int routeIndex) throws Exception {
        // Throws when no search result is stored or the index is outside routeResult.routes.
        startRouteByIndex(routeIndex, false);
        saveUploadParams();
    }

    /**
     * 按routeID开始导航
     */
    public final void startNaviWithRouteID(String routeID) throws Exception {
        // Matches routeName exactly and skips null entries; an unknown id throws instead of
        // returning.
        if (routeResult == null || routeResult.routes == null)
            throw new RuntimeException("mInitalSearchResult must be initialized!");
        final ArrayList<RouteData2> routes = this.routeResult.routes;
        RouteData2 route = null;
        for (RouteData2 t : routes) {
            if (t == null) {
                continue;
            }
            if (t.routeName.equals(routeID)) {
                route = t;
                break;
            }
        }
        if (route == null) {
            throw new NullPointerException("routeID not find!");
        }
        startRouteInternal(route, false);
    }

    public final void startSimulateNavi(int routeIndex) throws Exception {
        startRouteByIndex(routeIndex, true);
        saveUploadParams();
    }

    /**
     * Cached feedback is uploaded before UploadPercentor.reset() clears the static state it uses.
     * The traffic manager is stopped only while navigating, and then it and routeDataSource are
     * dropped so that a new start creates fresh ones.
     */
    public final void stopNavi() {
        carRouteSearch.reset();
        UploadPercentor uploadPercentor = new UploadPercentor(mContext, null);
        uploadPercentor.uploadCachedFile();
        if (trafficManager != null && isNavigating()) {
            trafficManager.sendStopRequest();
            trafficManager.stop();
            trafficManager = null;
            routeDataSource = null;
        }
        super.stopNavi2();
        UploadPercentor.reset();
    }

    /**
     * Unlike stopNavi, this leaves the route search and the traffic manager alone.
     */
    public final void stopSimulateNavi() {
        TLog.d("[navisdk_car]", 1, "stop simulate navigation");
        UploadPercentor uploadPercentor = new UploadPercentor(mContext, null);
        uploadPercentor.uploadCachedFile();
        super.stopNavi2();
        UploadPercentor.reset();
    }

    public final void updateGpsStatus(String provider, int status, String statusMsg) {
        super.onStatusUpdate2(provider, status, statusMsg);
    }

    public final void updateLocation(GpsLocation gpsLocation, int fixType, String gpsSrc) {
        super.handleGpsLocation(gpsLocation, fixType, gpsSrc);
    }

    /**
     * True when the result's section names and the holder's route ids have the same size and each
     * contains the other. Order is ignored, so the result [b, a] matches the held ids [a, b].
     */
    private boolean isSameRouteSet(RouteSearchResult result) {
        if (carNaviManager == null || result == null) {
            return false;
        }
        final ArrayList<String> ids = carNaviManager.getRouteIds();
        if (ids == null) {
            return false;
        }
        if (result.sections == null || result.sections.size() != ids.size()) {
            return false;
        }
        final ArrayList<String> newIds = new ArrayList<>();
        for (RouteSectionInfo section : result.sections) {
            newIds.add(section.sectionName);
        }
        return ids.containsAll(newIds) && newIds.containsAll(ids);
    }

    /**
     * Only refreshes, request reason 3, produce a message: code 6 on success and code 7 on
     * failure.
     */
    final void notifyRouteRefreshStatus(int requestReason, boolean isSuccess) {
        if (requestReason != 3) {
            return;
        }
        if (isSuccess) {
            notifyGpsMessage(6, "已为您刷新路线");
        } else {
            notifyGpsMessage(7, "网络不畅，请稍后重试");
        }
    }

    /**
     * Shared by startNavi and startSimulateNavi; the bounds check throws
     * ArrayIndexOutOfBoundsException before any state changes.
     */
    private Boolean startRouteByIndex(int routeIndex, boolean simulate) throws Exception {
        if (routeResult == null || routeResult.routes == null) {
            throw new RuntimeException("mInitalSearchResult must be initialized!");
        }
        if (routeIndex < 0 || routeIndex >= routeResult.routes.size()) {
            throw new ArrayIndexOutOfBoundsException("Invalid Index!!!");
        }
        return startRouteInternal(routeResult.routes.get(routeIndex), simulate);
    }

    private void chooseFollowRoute(RouteData2 routeData) {
        TLog.i("[navisdk_car]", 1, "chooseFollowRoute");
        // The route is looked up again by name in the holder, so the holder's own object is
        // selected rather than the one the caller passed in.
        RouteData2 currRoute = carNaviManager.findRoute(routeData.routeName);
        if (currRoute == null) {
            TLog.e("[navisdk_car]", 1, "choose currRoute null! id : " + routeData.routeName);
            TLog.i("[navisdk_car]", 1, RouteLogUtil.routeIdsToString(carNaviManager.routes).toString());
            return;
        }
        selectedRoute = currRoute;
        naviEngine.onTextUpdate(selectedRoute.routeName);

        super.onFollowRouteClick(selectedRoute);

        if (naviViewManager != null) {
            ArrayList<TrafficItem> trafficItems = NaviUtil.toTrafficItems(selectedRoute.trafficEvents);
            // When no items can be converted from the traffic events, the route's own trafficItems
            // list is used, and the item added below is inserted into that list.
            trafficItems = trafficItems != null ? trafficItems : selectedRoute.trafficItems;
            // The distance already driven is put in front as a traffic-3 item, and the total grows
            // by it. For example, 1200 m driven on a 5000 m route gives a first item of 1200 m and
            // a total of 6200 m.
            int futureDistance = walkedDistance.get();
            int totalDistance = selectedRoute.routeDistance;
            if (futureDistance > 0) {
                TrafficItem item = new TrafficItem();
                item.setTraffic(3);
                item.setDistance(futureDistance);
                trafficItems.add(0, item);
                totalDistance += futureDistance;
            }
            naviViewManager.postRouteChange(selectedRoute);
            naviViewManager.onUpdateTraffic(selectedRoute.routeName, totalDistance, selectedRoute.trafficStatus,
                    selectedRoute.pathPoints, trafficItems, true);
            RouteTrafficStatus trafficStatus = NaviUtil.toRouteTrafficStatus(selectedRoute);
            trafficStatus.setTotalDistance(totalDistance);
            trafficStatus.setLeftDistance(selectedRoute.trafficStatus);
            trafficStatus.setTrafficItems(trafficItems);
            naviViewManager.onUpdateTraffic(trafficStatus);
        }
        if (naviGuide != null) {
            naviGuide.preloadFrom(selectedRoute, 0);
        }
        if (!useExtraLocationData && tnkLocationManager != null && extraLocationEnabled) {
            tnkLocationManager.setNaviLineStatus(2, selectedRoute.summary, naviSource);
        }
    }

    /**
     * Handles a recalculation that succeeded with no routes. The callback gets failure code 2998,
     * any raw data goes to the engine, guidance returns to state 1 and pending recalculation
     * messages are dropped.
     */
    private void handleOffRouteInFence(byte[] rawData, int recalReason) {
        TLog.d("[navisdk_car]", 1, "off route search in fence");
        if (searchCallback != null) {
            searchCallback.onFailure(recalReason, 2998, "当前所在位置无需重新算路");
        }
        if (rawData != null) {
            naviEngine.onDataReceived(rawData);
        }
        naviState = 1;
        if (mHandler != null) {
            mHandler.removeMessages(9001);
            mHandler.removeMessages(9002);
            mHandler.removeMessages(9003);
        }
    }

    /**
     * Sorts by the stored custom route option and scene. A null sort result, or no stored options,
     * keeps the input list unchanged.
     */
    private ArrayList<RouteData2> filterRoutes(ArrayList<RouteData2> routes) {
        if (searchOptions == null) {
            return routes;
        }
        ArrayList<RouteData2> newRoutes = new RouteSorter(searchOptions.getCustomRouteOption(),
                searchOptions.getNaviScene()).sortRoutes(routes);
        return newRoutes != null ? newRoutes : routes;
    }

    @Override
    public final void onArrived() {
        if (naviViewManager != null) {
            naviViewManager.postSmartLoc(0);
        }
    }

    @Override
    public final RouteData2 findRouteById(String currRouteId) {
        if (carNaviManager != null) {
            return carNaviManager.findRoute(currRouteId);
        }
        return null;
    }

    @Override
    public final void onElectronicEyes(ArrayList<ElectronicEyeInfo> eyeList) {
        // An empty list returns early, which also guarantees cameras.get(0) below exists.
        if (naviViewManager == null || eyeList == null || eyeList.size() <= 0) {
            return;
        }

        if (carNaviManager == null) {
            return;
        }

        // IndexedLatLng fields are reused: fromIndex carries the camera id and toIndex the speed
        // limit. The combined sign is posted at the first camera's point.
        ArrayList<IndexedLatLng> cameras = new ArrayList<>();
        for (ElectronicEyeInfo info : eyeList) {
            IndexedLatLng indexedLatLng = new IndexedLatLng();
            indexedLatLng.fromIndex = info.cameraId;
            indexedLatLng.toIndex = info.getLimitSpeed();
            indexedLatLng.point = info.getPoint();
            cameras.add(indexedLatLng);
        }
        Bitmap signBitmap = MarkerBitmapFactory.createSignBitmap(mContext, cameras, isDefaultRes);
        naviViewManager.postBitmapAtLocation(carNaviManager.getSelectedRouteId(), cameras.get(0).point, signBitmap);
    }

    @Override
    public final void onDataReceived(final byte[] data) {
        // Data is recorded only when a cache manager was created at start, which happens only when
        // ApiUrls.refluxEnabled is set.
        if (trafficCalculator == null) {
            return;
        }
        trafficCalculator.recordData(data);
    }

    @Override
    public final void onShowOverlay() {
        if (naviViewManager != null && carNaviManager != null) {
            naviViewManager.postShowOverlay(carNaviManager.getSelectedRouteId());
        }
    }

    @Override
    public final void onSmartLocResume() {
        if (naviViewManager != null) {
            naviViewManager.postSmartLoc(1);
        }
    }

    @Override
    public final void onRoadTypeChanged(int roadType) {
        // The stored road type is also read by calcBearing and sent as the user hint in
        // recalculation requests.
        this.routeProgressIndex = roadType;
        if (naviViewManager != null) {
            naviViewManager.postRoadType(roadType);
        }
    }

    public final void setRetryTimes(int times) {
        this.maxRetryTimes = times;
    }

    /**
     * Shows the enlarged view of intersection index. It does nothing when the feature is disabled,
     * without a view or holder, for a negative index, or without a selected route. Image data for
     * index + 1 is preloaded, so the next intersection is ready before it is needed.
     */
    @Override
    public final void onShowEnlargedIntersection(int index, int procType) {
        if (!enlargedEnabled) {
            return;
        }
        if (naviViewManager == null || carNaviManager == null) {
            return;
        }
        if (index < 0) {
            return;
        }
        if (routeMatcher != null) {
            lastLocation = routeMatcher.getLastResult();
        }

        RouteData2 currRoute = carNaviManager.getSelectedRoute();
        if (currRoute == null) {
            return;
        }

        // 类型20000的放大图直接以原始数据下发
        RouteGuide.GuideArrow enlargeInfo;
        boolean useRawData = (enlargeInfo = naviGuide.getIntersectionItem(currRoute, index)) != null
                && enlargeInfo.type == 20000;

        // Composes a bitmap: background, then pattern, then arrow, all sized to the pattern. If
        // any step throws, the exception is swallowed, nothing is posted and enlargedShown stays
        // unchanged.
        if (!useRawData) {
            Bitmap combined = null;
            try {
                boolean night = DeviceStateUtil.isNightMode();
                IntersectionEnlarger enlarger = naviGuide;
                enlarger.preloadFrom(currRoute, index + 1);
                RouteGuide.GuideArrow info = enlarger.getIntersectionItem(currRoute, index);
                if (info != null) {
                    Bitmap pattern = enlarger.getCachedBitmap(info.pattern);
                    Bitmap arrow = enlarger.getCachedBitmap(info.arrow);
                    if (pattern != null && arrow != null) {
                        ((WalkSegmentInfo) currRoute.routeSegments.get(index)).getGuide();
                        int width = pattern.getWidth();
                        int height = pattern.getHeight();
                        int type = info.type;
                        Bitmap background;
                        // The background is chosen by type range: types 11 to 13 and 14 to 20 each
                        // use a day or night asset, and 130101 to 130201 use a plain colour. For
                        // any other type the pattern and arrow are overlaid without a background.
                        if (type >= 11 && type <= 13) {
                            if (night) {
                                background = MapUtil.loadAssetBitmap(enlarger.context, "evo_realistic_night.png", true);
                            } else {
                                background = MapUtil.loadAssetBitmap(enlarger.context, "evo_realistic_day.png", true);
                            }
                        } else if (type >= 14 && type <= 20) {
                            if (night) {
                                background = MapUtil.loadAssetBitmap(enlarger.context, "evo_pattern_night.png", true);
                            } else {
                                background = MapUtil.loadAssetBitmap(enlarger.context, "evo_pattern_day.png", true);
                            }
                        } else if (type >= 130101 && type <= 130201) {
                            if (night) {
                                background = enlarger.createColorBitmap("#666e81", width, height);
                            } else {
                                background = enlarger.createColorBitmap("#dddddd", width, height);
                            }
                        } else {
                            TLog.e("navisdk_intersectionenlarger", 1, "underground type : " + type);
                            background = null;
                        }
                        // overlay recycles its inputs, so it is given copies of the cached bitmaps.
                        if (background == null) {
                            combined = IntersectionEnlarger.overlay(IntersectionEnlarger.copyOf(pattern), IntersectionEnlarger.copyOf(arrow), width, height);
                        } else {
                            combined = IntersectionEnlarger.overlay(
                                    IntersectionEnlarger.overlay(background, IntersectionEnlarger.copyOf(pattern), width, height), IntersectionEnlarger.copyOf(arrow), width, height);
                        }
                    }
                }
            } catch (Exception e) {
            }
            if (combined == null) {
                return;
            }
            naviViewManager.postEnlargedIntersection(currRoute.routeName, combined);
            enlargedShown = true;
            return;
        }
        // Raw-data path: the view gets a null bitmap, then the cached bytes of the pattern.
        // Without bytes nothing is posted.
        DeviceStateUtil.isNightMode();
        IntersectionEnlarger enlarger = naviGuide;
        enlarger.preloadFrom(currRoute, index + 1);
        RouteGuide.GuideArrow info = enlarger.getIntersectionItem(currRoute, index);
        byte[] realEyeBytes = info == null ? null : enlarger.imageCache.getBytes(info.pattern);
        if (realEyeBytes == null) {
            return;
        }
        naviViewManager.postEnlargedIntersection(currRoute.routeName, (Bitmap) null);
        naviViewManager.postRouteData(currRoute.routeName, realEyeBytes);
        enlargedShown = true;
    }

    @Override
    public final void onBackupRoutes(ArrayList<RouteData2> routes) {
        if (naviViewManager != null) {
            naviViewManager.postBackupRoutes(routes);
        }
    }

    /**
     * Wraps the low-confidence fix as a fix-type-2 GPS location result and sends it through the
     * route matcher, the same path real fixes take.
     */
    @Override
    public final void onLowConfLocation(LocationFix lowConfFix) {
        LocationResult lowConfLocationResult = new LocationResult();
        lowConfLocationResult.fixType = 2;
        lowConfLocationResult.timestamp = lowConfFix.time;
        lowConfLocationResult.longitude = lowConfFix.longitude;
        lowConfLocationResult.latitude = lowConfFix.latitude;
        lowConfLocationResult.altitude = lowConfFix.altitude;
        lowConfLocationResult.accuracy = lowConfFix.accuracy;
        lowConfLocationResult.bearing = lowConfFix.bearing;
        lowConfLocationResult.velocity = lowConfFix.speed;
        lowConfLocationResult.gpsRssi = 4;
        lowConfLocationResult.provider = "gps";
        lowConfLocationResult.fusionProvider = "gps";
        lowConfLocationResult.providerType = 3;
        if (routeMatcher != null) {
            routeMatcher.handleResult(lowConfLocationResult);
        }
    }

    /**
     * Fallback request used when no matched location is available: only the session id, scene and
     * current route id are set.
     */
    private CarRouteRequest buildSimpleRequest(RouteHolder runningGuidance, CarRouteSearchOptions option) {
        final CarRouteRequest req = new CarRouteRequest();
        req.setNavSessionId(runningGuidance.requestId);
        req.setNaviScene(option.getNaviScene());
        req.setNowRouteId(runningGuidance.selectedRouteId);
        return req;
    }

    /**
     * Returns null for a null result or a non-zero error code. Result type 7 gives an empty list,
     * which callers treat as a search failure, or as no reroute needed during recalculation. Null
     * routes are skipped.
     */
    private ArrayList<RouteDataAccessor> toRouteAccessors(WalkRouteResult result) {
        if (result == null || result.errorCode != 0) {
            return null;
        }

        ArrayList<RouteDataAccessor> accessors = new ArrayList<>();
        if (result.type == 7) {
            return accessors;
        }

        for (int i = 0, size = result.routes.size(); i < size; i++) {
            RouteData2 route = result.routes.get(i);
            if (route == null) {
                continue;
            }
            accessors.add(new RouteDataAccessor(route));
        }
        return accessors;
    }

    @Override
    public final void onRouteUpdate(int procType, ArrayList<String> otherIds, String selectedId) {
        if (selectedId == null || carNaviManager == null) {
            return;
        }
        if (naviViewManager == null || naviEngine == null) {
            return;
        }
        if (!isNavigating()) {
            return;
        }

        // Selects the route the engine reports, removes the other ids from the view and restarts
        // the traffic manager in mode 1.
        selectedRoute = carNaviManager.findRoute(selectedId);
        naviViewManager.postRouteChange(selectedRoute);
        naviViewManager.postDeleteBackupRoutes(otherIds);
        if (trafficManager != null) {
            trafficManager.start(1);
        }
    }

    /**
     * 更新定位数据
     */
    @Override
    public final void onLocation(LocationResult locationResult) {
        if (!isNavigating()) {
            TLog.e("[navisdk_car]", 1, "location in illegal status!!!");
            return;
        }

        // The superclass handles the location first; the copy for the traffic manager is added
        // only while that manager is running.
        super.onLocation(locationResult);
        TrafficManager manager = trafficManager;
        if (manager != null) {
            // 保留最近60个定位点
            synchronized (manager.lock) {
                if (locationResult != null && manager.running) {
                    if (manager.points.size() >= 60) {
                        manager.points.remove(0);
                    }
                    manager.points.add(new LocationResult(locationResult));
                }
            }
        }
    }

    @Override
    public final void onDistanceTips(RouteGuidanceDistanceOfTipsType unitTips, RouteGuidanceDistanceOfTipsType fivHunTips,
                               RouteGuidanceDistanceOfTipsType twoTips) {
        if (naviViewManager == null) {
            return;
        }
        naviViewManager.postDistanceTips(unitTips, fivHunTips, twoTips);
    }

    @Override
    public final void onGuidedLane(final WayPointInfo laneInfo) {
        // Builds one bitmap from per-lane icons. The three strings address, name and uid must be
        // non-blank and of equal length, and character i of each gives lane i's type, state and
        // extra. When any check fails, or any exception occurs, nothing is posted and
        // guidedLaneShown stays unchanged.
        if (!guidedLaneEnabled) {
            return;
        }
        if (naviViewManager == null || laneInfo == null || carNaviManager == null) {
            return;
        }

        Bitmap laneBitmap = null;
        try {
            // 车道尺寸与分隔线只初始化一次
            if (LaneBitmapFactory.dividerBitmap == null) {
                LaneBitmapFactory.laneWidth = MapUtil.dpToPx(mContext, 32.0F);
                LaneBitmapFactory.laneHeight = MapUtil.dpToPx(mContext, 44.0F);
                LaneBitmapFactory.dividerWidth = MapUtil.dpToPx(mContext, 1.0F);
                LaneBitmapFactory.dividerMargin = MapUtil.dpToPx(mContext, 6.0F);
                LaneBitmapFactory.laneGap = MapUtil.dpToPx(mContext, 3.0F);
                // The divider is shorter than a lane by its margin at both ends: 44 dp minus 2 × 6
                // dp gives 32 dp.
                LaneBitmapFactory.dividerBitmap = LaneBitmapFactory.scaleBitmap(
                        MapUtil.loadAssetBitmap(mContext, "lane", "tnk_lane_dividingline.png", isDefaultRes),
                        LaneBitmapFactory.dividerWidth, LaneBitmapFactory.laneHeight - LaneBitmapFactory.dividerMargin * 2);
            }
            if (!StringUtil.isBlank(laneInfo.address) && !StringUtil.isBlank(laneInfo.name)
                    && !StringUtil.isBlank(laneInfo.uid)) {
                int length = laneInfo.address.length();
                if (laneInfo.name.length() == length && laneInfo.uid.length() == length) {
                    char[] types = laneInfo.address.toCharArray();
                    char[] states = laneInfo.name.toCharArray();
                    char[] extras = laneInfo.uid.toCharArray();
                    int laneWidth = LaneBitmapFactory.laneWidth;
                    int laneHeight = LaneBitmapFactory.laneHeight;
                    Bitmap[] lanes = new Bitmap[types.length];
                    for (int i = 0; i < types.length; i++) {
                        char type = types[i];
                        char state = states[i];
                        char extra = extras[i];
                        String iconName;
                        // Icon names are built from the characters. Type 'D' always uses one icon.
                        // '!' uses "text" as its type name. An extra of '0' is left out, so type
                        // L, state 1 and extra 0 give tnk_lane_L_1.png, while extra 2 gives
                        // tnk_lane_L_1_2.png.
                        if (type == 'D') {
                            iconName = "tnk_lane_D.png";
                        } else {
                            String typeName = String.valueOf(type);
                            if (type == '!') {
                                typeName = "text";
                            }
                            if (extra == '0') {
                                iconName = "tnk_lane_" + typeName + "_" + state + ".png";
                            } else {
                                iconName = "tnk_lane_" + typeName + "_" + state + "_" + extra + ".png";
                            }
                        }
                        lanes[i] = LaneBitmapFactory.scaleBitmap(
                                MapUtil.loadAssetBitmap(mContext, "lane", iconName, isDefaultRes), laneWidth, laneHeight);
                    }
                    if (lanes.length > 0) {
                        laneBitmap = LaneBitmapFactory.composeLanes(lanes, LaneBitmapFactory.laneWidth,
                                LaneBitmapFactory.laneHeight, LaneBitmapFactory.laneGap,
                                LaneBitmapFactory.dividerBitmap);
                    }
                }
            }
        } catch (Exception e) {
            TLog.e("[navisdk_car]", 1, "guidedLine bitmap error:" + e.getMessage());
            laneBitmap = null;
        }

        if (laneBitmap == null) {
            return;
        }

        laneInfo.icon = laneBitmap;
        naviViewManager.postGuidedLane(carNaviManager.getSelectedRouteId(), laneInfo);
        guidedLaneShown = true;
    }

    /**
     * Installs a recalculated route set during navigation. The selected route needs at least two
     * path points, and an engine and an active navigation are required. The reason is mapped for
     * the engine, and intersection, lane and pending view state is cleared. The route matcher is
     * restarted on the new route and the last location is replayed, so guidance resumes at once.
     * naviState ends at 1.
     */
    public final void applyRunningGuidance(RouteHolder guidanceData, int recReason) {
        if (guidanceData == null) {
            TLog.e("[navisdk_car]", 1, "runningGuidanceWrapper null!!!");
            return;
        }
        final ArrayList<RouteData2> routes = guidanceData.routes;
        RouteData2 currRoute = guidanceData.getSelectedRoute();
        if (naviEngine == null || currRoute == null || currRoute.pathPoints == null || currRoute.pathPoints.size() < 2) {
            TLog.e("[navisdk_car]", 1, "change route params error!!!");
            return;
        }
        if (!isNavigating()) {
            TLog.e("[navisdk_car]", 1, "change route illegal status!!!");
            return;
        }
        carNaviManager = guidanceData;
        recReason = mapRouteReason(recReason);
        naviEngine.onCarEvent(carNaviManager, recReason);
        arrivalAnnounced = false;
        if (naviViewManager != null) {
            String routeName = carNaviManager.getSelectedRouteId();
            naviViewManager.postShowOverlay(routeName);
            naviViewManager.postHideEnlargedIntersection(routeName);
            naviViewManager.postHideGuidedLane(routeName);
            naviViewManager.postUnhandled1020(routeName);
            naviViewManager.ignoreText(routeName);
        }
        // Cleared so a point attached to the old route cannot be used with the new one; if it is
        // still null or invalid after the replay, the route guide is refreshed from the new route.
        mAttached = null;
        selectedRoute = currRoute;
        if (trafficManager != null) {
            UploadPercentor.setCurrentRoute(currRoute, trafficManager.getTrackPoints());
        }
        if (naviViewManager != null) {
            naviViewManager.postRouteList(routes, currRoute.routeName);
            naviViewManager.onUpdateCurrentRoute(NaviUtil.toRouteData(currRoute));
        }
        if (naviGuide != null) {
            naviGuide.preloadFrom(currRoute, 0);
        }
        naviState = 1;
        if (routeMatcher != null) {
            routeMatcher.stop();
            routeMatcher.route = currRoute;
            routeMatcher.start(this);
            if (lastLocation != null)
                naviEngine.handleLocation(NaviUtil.toPointInfo(lastLocation));
            if (mAttached == null || !mAttached.valid)
                updateRouteGuide(currRoute);
        }
        currentRouteTotalDistance = currRoute.routeDistance;
        super.updateTrafficStatus();
        if (!useExtraLocationData && tnkLocationManager != null && extraLocationEnabled) {
            tnkLocationManager.setNaviLineStatus(2, currRoute.summary, naviSource);
        }
    }

    @Override
    public final void onBubbleInfo(BubbleInfo bubbleInfo) {
        if (naviViewManager == null || bubbleInfo == null) {
            return;
        }
        if (carNaviManager == null) {
            return;
        }
        naviViewManager.postLocationInfo(carNaviManager.getSelectedRouteId(), bubbleInfo.bubblePoint,
                (int) bubbleInfo.distance, (int) bubbleInfo.passTime);
    }

    @Override
    public final void onGuideUpdate(GuideInfo guideInfo) {
        super.onGuideUpdate(guideInfo);
    }

    @Override
    public final void setSpeed(float speed) {
        TLog.d("[navisdk_car]", 2, "onPassedElectronicEye speed: " + speed);
    }

    @Override
    public final void onMatched(MatchedPoint matched, IntersectionInfo info) {
        super.onMatched(matched, info);
    }

    /**
     * Returns FALSE, rather than throwing, when navigation is already running. Order matters: the
     * holder, guide cache, engine, location listener, route matcher and traffic manager must exist
     * before naviState becomes 1 and the view is told to start. Simulation skips the external
     * location listener and runs the matcher in mode 1.
     */
    private Boolean startRouteInternal(RouteData2 route, boolean simulate) throws Exception {
        LogInitializer.initLog(mContext);
        if (isNavigating()) {
            TLog.e("[navisdk_car]", 1, "start navigation illegal status!!!");
            return Boolean.FALSE;
        }
        if (route == null) {
            throw new RuntimeException("currentRoute must be initialized!");
        }
        TLog.i("[navisdk_car]", 1, "start navigation routeID:" + route.routeName + ", simulate: " + simulate);
        this.simulateMode = simulate;
        arrivalAnnounced = false;
        initNaviViewManager();
        carNaviManager = new RouteHolder(routeResult, route.routeName);
        // Without backup routes, partitionRoutes is applied to the holder before its routes list
        // is read for the view.
        if (!showBackupRoutes) {
            carNaviManager.partitionRoutes();
        }
        ArrayList<RouteData2> routes = carNaviManager.routes;
        startRoute = route;
        selectedRoute = route;
        UploadPercentor.setCurrentRoute(route, null);
        String cachePath = StorageUtil.getStorageRoot(mContext);
        naviGuide = new IntersectionEnlarger(cachePath, mContext);
        naviGuide.preloadFrom(route, 0);
        if (ApiUrls.refluxEnabled) {
            RefluxHead refluxHead = new RefluxHead();
            refluxHead.refluxData = route.rawRouteData;
            trafficCalculator = new RefluxCacheManager(mContext, refluxHead);
            trafficCalculator.recordHead();
            trafficCalculator.scanStaleFiles();
        }
        // The engine is created here and then given the holder with event 1, the event used for a
        // fresh start.
        startNaviEngine();
        if (naviEngine != null) {
            syncDeviceState();
            naviEngine.setNightMode(false);
            naviEngine.onCarEvent(carNaviManager, 1);
        }
        if (!useExtraLocationData && tnkLocationManager != null && !simulate) {
            tnkLocationCallback = new TencentNaviManager.LocationCallbackAdapter();
            tnkLocationManager.addLocationListener(tnkLocationCallback);
            if (extraLocationEnabled) {
                tnkLocationManager.markNaviStart();
                tnkLocationManager.setNaviLineStatus(1, route.summary, naviSource);
            }
        }
        routeMatcher = new GpsLocationManager(simulate ? 1 : 0);
        routeMatcher.route = route;
        routeMatcher.start(this);
        routeDataSource = new NaviDataListener();
        trafficManager = new TrafficManager(mContext, routeDataSource);
        trafficManager.start(0);
        // Distance driven is reset, so chooseFollowRoute adds no driven-distance item until it
        // grows again.
        walkedDistance.set(0);
        naviState = 1;
        if (naviViewManager == null) {
            TLog.e("[navisdk_car]", 1, "初始化异常");
            return Boolean.FALSE;
        }
        naviViewManager.onStartNavi();
        naviViewManager.postRouteList(routes, route.routeName);
        naviViewManager.onUpdateCurrentRoute(getCurrentRouteData());
        super.updateTrafficStatus();
        updateRouteGuide(route);
        return Boolean.TRUE;
    }

    /**
     * Compares route names only; callers must check hasValidIds first, because routeA.routeName is
     * dereferenced.
     */
    private boolean isSameRoute(RouteData2 routeA, RouteData2 routeB) {
        if (!routeA.routeName.equals(routeB.routeName)) {
            return false;
        }
        return true;
    }

    private void validateRouteInput(NaviPoi startPoi, NaviPoi endPoi, ArrayList<NaviPoi> wayPoiArr) throws Exception {
        if (startPoi == null || endPoi == null) {
            TLog.e("[navisdk_car]", 1, "The start point and end point cannot be null !");
            throw new NullPointerException("The start point and end point cannot be null !");
        }

        // Up to 10 via points are accepted; 11 or more throws before anything is stored.
        if (wayPoiArr != null && wayPoiArr.size() > 10) {
            TLog.e("[navisdk_car]", 1, "WayPoints can not be more than 10 !");
            throw new RuntimeException("WayPoints can not be more than 10 !");
        }
    }

    private void startRouteSearch(NaviPoi start, NaviPoi end, ArrayList<NaviPoi> wayPoints, CarRouteSearchOptions options) {
        // Inputs are stored before the task starts because doInBackground reads mFrom, mTo,
        // wayPoints and searchOptions from fields, not from arguments.
        storeSearchInputs(start, end, wayPoints, options);
        if (routeSearchTask != null) {
            routeSearchTask.cancel(true);
        }
        routeSearchTask = new RouteSearchTask();
        routeSearchTask.execute();
    }

    /**
     * A failed key check is reported both to the new callback, with code 2006, and as a thrown
     * exception.
     */
    private void prepareRouteSearch(NaviPoi startPoi, NaviPoi endPoi, ArrayList<NaviPoi> wayPoiArr, TencentRouteSearchCallback callback) throws Exception {
        validateRouteInput(startPoi, endPoi, wayPoiArr);
        this.routeSearchCallback = callback;
        if (!NaviUtil.isKeyValid(mContext)) {
            TLog.e("[navisdk_car]", 1, "isKeyValid is false!");
            if (routeSearchCallback != null) {
                routeSearchCallback.onRouteSearchFailure(2006, "鉴权失败");
            }
            throw new RuntimeException("isKeyValid is false!");
        }
    }

    /**
     * Clears the retry counter and replaces the endpoints and via points. Null options keep the
     * previous options, scene and retry limit; a retry value outside 1 to 5 keeps the previous
     * limit.
     */
    private void storeSearchInputs(NaviPoi start, NaviPoi end, ArrayList<NaviPoi> wayPoints, CarRouteSearchOptions options) {
        retryCount = 0;
        mFrom = start;
        mTo = end;
        if (wayPoints != null && wayPoints.size() > 0) {
            this.wayPoints = wayPoints;
            // A new list, so removing passed points does not change the caller's via points.
            this.passPoints = new ArrayList<>();
            this.passPoints.addAll(this.wayPoints);
        } else {
            this.wayPoints = null;
            this.passPoints = null;
        }
        if (options != null) {
            searchOptions = options;
            if (searchOptions.getRouteSearchRetryTimes() > 0 && searchOptions.getRouteSearchRetryTimes() <= 5) {
                TencentCarNaviManager.this.setRetryTimes(searchOptions.getRouteSearchRetryTimes());
            }
            this.mNaviScene = options.getNaviScene();
        }
        TLog.d("[navisdk_car]", 1, RouteLogUtil.searchRouteToString(mFrom, mTo, this.wayPoints).append("scene:").append(mNaviScene).toString());
    }

    private void handleRecalculateFailure(final CarRouteRequest request, final WalkRouteResult walkRouteResult) {
        int reason = request.getReason();
        // Only reasons 2 and 3 put guidance back into state 1 here; other reasons leave naviState
        // as it is.
        if (reason == 2 || reason == 3) {
            naviState = 1;
            TLog.e("[navisdk_car]", 1, "RecalculateFail:" + reason);
        }
        searchCallback.onError(reason, walkRouteResult.errorCode, walkRouteResult.errorMessage2);
    }

    /**
     * The first route after sorting becomes the selected one. Driven distance is updated before
     * the new set is installed, and pending recalculation messages are dropped only after
     * installing, before the callback hears of the result.
     */
    private void handleOffRouteSuccess(WalkRouteResult result, ArrayList<RouteDataAccessor> accessors, int recalReason) {
        TLog.d("[navisdk_car]", 1, "off route search success");
        naviState = 1;
        result.routes = filterRoutes(result.routes);
        naviRouteList = toRouteAccessors(result);
        ArrayList<RouteData> routeDatas = NaviUtil.toRouteDataList(naviRouteList);
        // Holder for the new route set, with the first route after sorting selected.
        RouteHolder runningGuidance = new RouteHolder(result, result.routes.get(0).routeName);
        if (!showBackupRoutes) {
            runningGuidance.partitionRoutes();
        }
        updateWalkedDistance();
        applyRunningGuidance(runningGuidance, recalReason);
        if (mHandler != null) {
            mHandler.removeMessages(9001);
            mHandler.removeMessages(9002);
            mHandler.removeMessages(9003);
        }
        if (searchCallback != null) {
            searchCallback.onRouteResult(recalReason, routeDatas, result.data);
        }
    }

    private boolean hasValidIds(RouteData2 routeA, RouteData2 routeB) {
        return routeA != null && routeB != null && routeA.routeName != null && routeB.routeName != null;
    }

    /**
     * Maps recalculation reasons to engine reasons: 2 becomes 6, 3 becomes 9, and any other value
     * becomes 2.
     */
    private int mapRouteReason(int recReason) {
        int result = 2;
        switch (recReason) {
            case 2:
                result = 6;
                break;
            case 3:
                result = 9;
                break;
        }
        return result;
    }

    @Override
    public final void onShowTrafficEvent(RouteTrafficEvent event) {
    }

    class RecalculateTask extends AsyncTask<Void, Void, WalkRouteResult> {
        private CarRouteRequest request;

        RecalculateTask(CarRouteRequest request) {
            this.request = request;
        }

        /**
         * Runs the blocking search on the background thread; the result methods below run on the
         * main thread.
         */
        protected WalkRouteResult doInBackground(Void... params) {
            return carRouteSearch.searchWithRequest(request);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (searchCallback != null) {
                // Progress is reported with the request's reason before the background search
                // begins.
                searchCallback.onProgress(request.getReason());
            }
        }

        @Override
        protected void onPostExecute(final WalkRouteResult walkRouteResult) {
            super.onPostExecute(walkRouteResult);
            // Cleared first so a new recalculation can start from any of the result paths; results
            // arriving after navigation stopped are dropped.
            recalculateTask = null;
            if (!isNavigating()) {
                TLog.e("[navisdk_car]", 1, "change route illegal status!!!");
                return;
            }

            ArrayList<RouteDataAccessor> routeAccessors = toRouteAccessors(walkRouteResult);
            if (routeAccessors != null && walkRouteResult.errorCode == 0) {
                // A successful result with no routes means no reroute is needed; otherwise the new
                // routes are installed.
                if (routeAccessors.size() == 0) {
                    handleOffRouteInFence(walkRouteResult.data, request.getReason());
                } else {
                    handleOffRouteSuccess(walkRouteResult, routeAccessors, request.getReason());
                }
            } else {
                TLog.i("[navisdk_car]", 1, "off route search failure");
                handleRecalculateFailure(request, walkRouteResult);
            }
        }

        @Override
        protected void onCancelled(WalkRouteResult walkRouteResult) {
            super.onCancelled(walkRouteResult);
            // Cleared only when this task is still the current one, so cancelling an old task
            // cannot drop the reference to its replacement.
            if (recalculateTask == this) {
                recalculateTask = null;
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            if (recalculateTask == this) {
                recalculateTask = null;
            }
        }
    }

    class RouteSearchTask extends AsyncTask<Void, Void, WalkRouteResult> {
        protected WalkRouteResult doInBackground(Void... params) {
            TLog.i("[navisdk_car]", 1, "search doInBackground");
            return carRouteSearch.searchRoute(mFrom, mTo, wayPoints, searchOptions);
        }

        @Override
        protected void onPostExecute(final WalkRouteResult walkRouteResult) {
            super.onPostExecute(walkRouteResult);
            routeSearchTask = null;
            ArrayList<RouteDataAccessor> routeAccessors = toRouteAccessors(walkRouteResult);
            if (routeAccessors == null || routeAccessors.size() == 0 || walkRouteResult.errorCode != 0) {
                // With maxRetryTimes 2: the first failure retries with count 1, the second retries
                // with count 2, and the third is reported. That makes at most three attempts. Each
                // retry replaces routeSearchTask with a new task.
                if (retryCount < maxRetryTimes) {
                    // storeSearchInputs resets the counter, so keep it across the retry
                    int retried = retryCount + 1;
                    startRouteSearch(mFrom, mTo, wayPoints, searchOptions);
                    retryCount = retried;
                } else {
                    TLog.e("[navisdk_car]", 1, "onSearchFailure：" + walkRouteResult.errorCode + "," + walkRouteResult.errorMessage2);
                    searchListener.onSearchFailure(walkRouteResult.errorCode, walkRouteResult.errorMessage2);
                }
                return;
            }
            TLog.i("[navisdk_car]", 1, "onSearchSuccess");
            // Sorted as in parseRawData before the result becomes routeResult.
            walkRouteResult.routes = filterRoutes(walkRouteResult.routes);
            routeResult = walkRouteResult;
            naviRouteList = toRouteAccessors(walkRouteResult);
            ArrayList<RouteData> routeDataList = NaviUtil.toRouteDataList(naviRouteList);
            searchListener.onSearchSuccess(routeDataList, walkRouteResult.data);
        }

        @Override
        protected void onCancelled(WalkRouteResult walkRouteResult) {
            super.onCancelled(walkRouteResult);
            // Same guard as RecalculateTask: only the current task clears the field.
            if (routeSearchTask == this) {
                routeSearchTask = null;
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            if (routeSearchTask == this) {
                routeSearchTask = null;
            }
        }
    }

    /**
     * Route data source handed to the traffic manager. It supplies the current location and route
     * segments for its requests and receives updated route sets.
     */
    public class NaviDataListener implements RouteDataSource {

        @Override
        public void onUpdate(RouteSearchResult routeSearchResult, int requestReason) {
            // Updates for a different set of route ids are ignored, as are those arriving after
            // navigation stopped. Otherwise the engine is updated and the selected route's
            // feedback record is refreshed.
            boolean isSameRouteSet = isSameRouteSet(routeSearchResult);
            if (!isSameRouteSet) {
                return;
            }

            if (!isNavigating()) return;
            if (naviEngine != null) {
                naviEngine.onRouteChanged(routeSearchResult);
                recordRoute(routeSearchResult);
            }
            if (!showBackupRoutes) return;
            // Backup routes are offered only when they are enabled, for request reason 1, and when
            // the result carries search info.
            if (requestReason != 1 || routeSearchResult.searchInfo == null) {
                return;
            }
            if (mAdapter != null) {
                ArrayList<RouteData2> list = routeSearchResult.searchInfo.routes;
                if (list == null) {
                    return;
                }
                // When an adapter is set, only the routes it picks are kept. The list is pruned
                // from the end so that removing items does not shift indices still to be visited.
                // An empty pick or an empty pruned list stops before the engine sees anything.
                ArrayList<String> backupRouteIds = mAdapter.getPickFollowedRoutes(NaviUtil.toRouteDataListFromRoutes(list));
                if (backupRouteIds == null || backupRouteIds.isEmpty()) return;
                for (int index = list.size() - 1; index >= 0; index--) {
                    if (!backupRouteIds.contains(list.get(index).routeName)) {
                        list.remove(index);
                    }
                }
                if (list.isEmpty()) {
                    return;
                }
                routeSearchResult.searchInfo.routes = list;
            }
            if (naviEngine != null) {
                naviEngine.onSearchResult(routeSearchResult.searchInfo);
            }
        }

        @Override
        public GpsLocation getLocation() {
            GpsLocation gpsLocation = new GpsLocation();
            // With no matched location yet, an empty GpsLocation is returned instead of null.
            if (lastLocation == null) {
                return gpsLocation;
            }
            gpsLocation.setTime(lastLocation.timestamp);
            gpsLocation.setLatitude(lastLocation.latitude);
            gpsLocation.setLongitude(lastLocation.longitude);
            gpsLocation.setAltitude(lastLocation.altitude);
            gpsLocation.setGpsRssi(lastLocation.gpsRssi);
            gpsLocation.setAccuracy((float) lastLocation.accuracy);
            gpsLocation.setDirection((float) lastLocation.bearing);
            gpsLocation.setPhoneDirection((float) lastLocation.phoneBearing);

            return gpsLocation;
        }

        @Override
        public RouteInfo getSegment(int requestType) {
            // Describes every held route for the traffic manager and attaches a fresh
            // recalculation request: request type 1 gets reason 4 and any other type gets reason
            // 5. The request is left off when buildRouteRequest returns null.
            RouteHolder runningGuidance = carNaviManager;
            if (runningGuidance == null || runningGuidance.routes == null) {
                return null;
            }
            int reason = requestType == 1 ? 4 : 5;
            ArrayList<RouteSegment2> segments = new ArrayList<>();
            for (RouteData2 routeData : runningGuidance.routes) {
                RouteSegment2 segment = new RouteSegment2();
                segment.level = routeData.exitCount;
                segment.endIndex = routeData.entryCount;
                segment.name = routeData.routeName;
                segment.duration = routeData.laneCount;
                segment.startIndex = routeData.naviMode;
                segments.add(segment);
            }
            RouteInfo info = new RouteInfo();
            info.segments = segments;
            CarRouteRequest request = buildRouteRequest();
            if (request != null) {
                request.setReason(reason);
                info.route = request;
            }
            return info;
        }
    }

    /**
     * Ends a recalculation: the finished task is dropped, so the next one starts afresh. Success
     * and error both leave guidance to the result paths that set naviState.
     */
    final void finishRecalculate(int code, boolean success) {
        TLog.i("[navisdk_car]", 1, "recalculate finished: " + code + ", success: " + success);
        recalculateTask = null;
    }

    /** Keeps the feedback record of the selected route in step with an updated route set. */
    final void recordRoute(RouteSearchResult result) {
        if (result == null || result.searchInfo == null || result.searchInfo.routes == null || selectedRoute == null) {
            return;
        }
        // Matches by name against the selected route and updates the record with the first match
        // only.
        for (RouteData2 route : result.searchInfo.routes) {
            if (route != null && selectedRoute.routeName != null && selectedRoute.routeName.equals(route.routeName)) {
                UploadPercentor.setCurrentRoute(route, trafficManager == null ? null : trafficManager.getTrackPoints());
                return;
            }
        }
    }
}
