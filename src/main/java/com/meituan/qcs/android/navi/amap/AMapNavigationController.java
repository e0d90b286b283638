/*
 * Connects the AMap navigation SDK's callbacks to the INavigationListener, EventListener and
 * NaviCallback interfaces, and drives route selection and the start of guidance. After a first
 * route calculation, chooseRoute turns every SDK path into a NaviRouteInfo. It then either hands
 * the list to a RouteCallback, or filters it and lets a RouteChooser pick one, which is selected
 * in AMapNavi before navigation starts. A recalculation instead folds the distance driven so far
 * into a running total and publishes the new path. Progress updates in onNaviInfoUpdate store the
 * latest NaviInfo, the distance driven and the remaining polyline, and traffic callbacks reuse
 * these. setNaviParams must run before SDK callbacks arrive, because many of them read naviParams
 * or naviStatistics; unlockMap tears down listeners, queued work and overlays.
 */
package com.meituan.qcs.android.navi.amap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.enums.AMapNaviParallelRoadStatus;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModeCrossOverlay;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLink;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviStep;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.meituan.qcs.android.map.AbstractMapView;
import com.meituan.qcs.android.map.MapLogger;
import com.meituan.qcs.android.navi.base.DrawableFactory;
import com.meituan.qcs.android.navi.base.NaviViewSetting;
import com.meituan.qcs.android.navi.base.callback.EventListener;
import com.meituan.qcs.android.navi.base.callback.INavigationListener;
import com.meituan.qcs.android.navi.base.callback.NaviCallback;
import com.meituan.qcs.android.navi.base.callback.RouteCallback;
import com.meituan.qcs.android.navi.base.entry.NaviError;
import com.meituan.qcs.android.navi.base.entry.NaviRouteInfo;
import com.meituan.qcs.android.navi.base.enums.NaviMapMode;
import com.meituan.qcs.android.navi.base.report.MapSdkReporter;
import com.meituan.qcs.android.navi.base.statistics.NaviTimeTracker;
import com.meituan.qcs.android.navi.base.statistics.StatisticsLogger;
import com.meituan.qcs.android.navi.base.strategy.chooser.RouteChooser;
import com.meituan.qcs.android.navi.base.strategy.filter.RouteFilter;
import com.meituan.qcs.android.navi.amap.util.BackgroundWorker;
import com.meituan.qcs.android.navi.amap.util.LaneIconRenderer;
import com.meituan.qcs.android.navi.amap.util.NaviConverter;
import com.meituan.qcs.android.navi.amap.util.NaviErrorTable;
import com.meituan.qcs.android.navi.base.util.DefaultErrors;
import com.meituan.qcs.android.navi.base.util.SafeHashSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AMapNavigationController extends AmapNaviListenerAdapter {
    private static final String TAG = "f";
    /**
     * Delay before the yaw prompt that onPlayRing status 1 schedules is spoken; a repeat within
     * this window replaces the pending prompt.
     */
    private static final int RING_DELAY_MS = 500;

    /**
     * Turns NaviInfo icon types into arrow drawables in onNaviInfoUpdate.
     */
    private DrawableFactory innerController = new AMapIconProvider();
    /**
     * Runs bitmap generation for model junction pictures and lane pictures away from the calling
     * thread; unlockMap quits it.
     */
    private BackgroundWorker naviWorker = BackgroundWorker.create();
    /**
     * Posts finished pictures and the delayed yaw prompt to the main looper; unlockMap drops
     * everything still queued on it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Receivers of guidance events; unlockMap clears both sets.
     */
    private Set<INavigationListener> navigationListeners = new SafeHashSet<>();
    private Set<EventListener> trafficListeners = new SafeHashSet<>();
    /**
     * Receives route search errors and the notice sent when navigation starts; when it is a
     * RouteCallback, it chooses the route instead of routeChooser.
     */
    private NaviCallback routeCallback;

    /**
     * Last parallel and elevated road flags reported by the SDK. A value is dispatched only when
     * it differs from the stored one, so an initial 0 is never sent.
     */
    private int parallelRoadStatus = 0;
    private int elevatedRoadStatus = 0;
    /**
     * Car position on the current path from the last rebuild of the remaining polyline: step, link
     * within the step, and shape point within the link. onRouteChanged resets all three to 0.
     */
    private int curStep;
    private int curLink;
    private int curPoint;

    /** 之前路线累计的行驶距离 */
    private int distanceOffset = 0;
    /**
     * 当前路线已行驶的距离
     */
    private int pendingDistance = 0;
    /**
     * When null, chooseRoute uses RouteChooser.FIRST_ROUTE.
     */
    private RouteChooser routeChooser = null;

    /**
     * Application context stored by setNaviParams; passed to AmapNaviManager.getNavi and to every
     * reporter call.
     */
    Context context;
    AmapNavigator naviParams;
    /**
     * Latest progress from onNaviInfoUpdate; onTrafficStatusUpdate does nothing while this is
     * null.
     */
    private NaviInfo naviInfo = null;
    AbstractMapView.Platform mapPlatform;
    /**
     * routeName of the last route published by onRouteChanged.
     */
    String routeId;
    NaviTimeTracker naviStatistics;

    /**
     * Builds lane drawables on naviWorker for showLaneInfo.
     */
    private LaneIconRenderer iconLoader = new LaneIconRenderer();
    private RouteFilter routeFilter = null;
    /**
     * Walk-transfer markers, one per navi view. Being copy-on-write, the list can be iterated on a
     * snapshot while updateWalkMarkers clears it.
     */
    private List<Marker> walkMarkers = new CopyOnWriteArrayList<>();
    /**
     * Cached so onStartNavi can replay a weak-signal state reported before navigation started.
     */
    private boolean gpsWeak = false;
    /**
     * Last location speed; updateCameraInfo pairs it with camera speed limits.
     */
    private float currentSpeed = 0;

    public AMapNavigationController() {
        this.navigationListeners = new SafeHashSet<>();
        this.trafficListeners = new SafeHashSet<>();
        this.distanceOffset = 0;
        this.pendingDistance = 0;
    }

    /**
     * Maps the chooser's pick back to an SDK route id by comparing each id's decimal string with
     * routeName, which chooseRoute built from the same ids. Example: ids {12, 13} with routeName
     * "13" return 13, while a null route or no match returns the first id, 12. The array must not
     * be empty; chooseRoute checks this before calling.
     */
    private int findRouteIndex(int[] routeId, NaviRouteInfo currentRoute) {
        if (currentRoute != null) {
            for (int id : routeId) {
                if ((String.valueOf(id)).equals(currentRoute.routeName)) {
                    return id;
                }
            }
        }
        return routeId[0];
    }

    /**
     * Runs once a route is selected. It notifies the callback, resets the distance counters for a
     * fresh trip, enables location on the navigator and then starts AMapNavi. The start type is 1,
     * or 2 when the navigator settings ask for auto zoom. naviStatistics receives two durations:
     * the startNavi call alone, and everything since this method began.
     */
    private void startNavigationNow() {
        long start = System.currentTimeMillis();
        notifyCalcStarted();

        // A first choice discards distance carried over from earlier routes, unlike the merge done
        // after a recalculation.
        accumulateDistance(true);

        startGuidance(true);

        if (naviParams != null) {
            MapSdkReporter.reportCustom(TAG, "startNavigation -> real start navigation");
            MapSdkReporter.reportNaviStarted(context, 1, mapPlatform);

            long startTimeTiming = System.currentTimeMillis();
            boolean autoZoom = naviParams.settings.isAutoZoom();
            int naviType = 1;
            if (autoZoom) {
                naviType = 2;
            }
            AmapNaviManager.getNavi(context).startNavi(naviType);
            naviStatistics.logTimestamp(System.currentTimeMillis() - startTimeTiming);
            naviStatistics.logTimestampWithLabel(System.currentTimeMillis() - start, "other");

        } else {
            // Without navigator parameters nothing starts; the failure is only logged.
            StatisticsLogger.logThrowable(1,
                    new Throwable("[ startNavi() ] failed ,due to condition:[ mAMapNaviView.getNavigator() != null ]"));
        }
    }


    // ==================== Navigation API ============================================

    public final void setNaviParams(AmapNavigator amapNavigator, NaviTimeTracker naviStatistics) {
        // Must run before SDK callbacks arrive, because those callbacks read naviStatistics and
        // naviParams.naviViews.
        this.naviParams = amapNavigator;
        this.naviStatistics = naviStatistics;
        if (this.naviParams.context != null) {
            // The application context lives as long as the process, so keeping it does not hold
            // the caller's activity. If the navigator has no context, the field keeps its earlier
            // value.
            this.context = this.naviParams.context.getApplicationContext();
        }
    }

    @Override
    public final void addStatusCallback(NaviCallback callback) {
        // Only one callback is kept; a new call replaces the previous one.
        this.routeCallback = callback;
    }

    @Override
    public final void addNaviListener(INavigationListener listener) {
        this.navigationListeners.add(listener);
    }

    @Override
    public final void removeNaviListener(INavigationListener listener) {
        this.navigationListeners.remove(listener);
    }

    @Override
    public final void setRouteChooser(RouteChooser chooser) {
        this.routeChooser = chooser;
    }

    @Override
    public final void setRouteFilter(RouteFilter filter) {
        this.routeFilter = filter;
    }

    /**
     * Only drops the custom chooser. Later route choices fall back to
     * RouteChooser.FIRST_ROUTE.
     */
    @Override
    public final void lockMap() {
        this.routeChooser = null;
    }

    @Override
    public final void addRouteCallback(EventListener listener) {
        // These listeners receive the total trip length, the remaining distance and the traffic
        // statuses from onNaviInfoUpdate and onTrafficStatusUpdate.
        this.trafficListeners.add(listener);
    }

    @Override
    public final void removeRouteCallback(EventListener listener) {
        this.trafficListeners.remove(listener);
    }


// ==================== Callbacks From AMapNavi ===============================

    @Override
    public final void onInitNaviSuccess() {

        // Records setup time only; no listener is told.
        naviStatistics.recordPrepareTimes();
    }

    @Override
    public final void onInitNaviFailure() {

        // An init failure is recorded in statistics only; routeCallback is not notified here.
        NaviError error = DefaultErrors.initFailedError();
        naviStatistics.onInitNaviFailure(error);
    }

    @Override
    public final void onCalculateRouteSuccess(AMapCalcRouteResult mapCalcRouteResult) {

        // A null result or a nonzero error code counts as failure. calcRouteType 0 marks the first
        // calculation, and any other value a recalculation.
        boolean isSuccess = mapCalcRouteResult != null
                && mapCalcRouteResult.getErrorCode() == 0;
        // first calc
        if (mapCalcRouteResult != null && mapCalcRouteResult.getCalcRouteType() == 0) {
            if (isSuccess) {
                MapSdkReporter.reportCustom(TAG, "onCalculateRouteSuccess");
                chooseRoute(mapCalcRouteResult.getRouteid());
            } else {
                // Reported codes are offset by 20000, so error code 3 is reported as 20003. The
                // NaviError itself comes from NaviErrorTable using the raw code.
                MapSdkReporter.reportCustom(TAG, "onCalculateRouteFailure -> errorCode: " + (20000 + mapCalcRouteResult.getErrorCode()) + ", errorMessage: " + mapCalcRouteResult.getErrorDetail());
                MapSdkReporter.reportSearchRouteFailure(context, 1, mapPlatform, 20000 + mapCalcRouteResult.getErrorCode(), mapCalcRouteResult.getErrorDetail());
                MapSdkReporter.reportSearchRouteError(context, 1, mapPlatform, 20000 + mapCalcRouteResult.getErrorCode(), mapCalcRouteResult.getErrorDetail());
                NaviError error = NaviErrorTable.getError(mapCalcRouteResult.getErrorCode());
                error.extra = mapCalcRouteResult.getErrorDetail();
                dispatchNaviError(error);
            }
        } else if (mapCalcRouteResult != null) {
            if (isSuccess) {
                // The recalculation type is also reported as 20000 plus the type; type 1 gives
                // 20001, the same value onReCalculateRouteForYaw reports.
                MapSdkReporter.reportCustom(TAG, "onRecalculateRouteSuccess -> recalculateType: " + (20000 + mapCalcRouteResult.getCalcRouteType()));
                MapSdkReporter.reportRerouteStart(context, 1, mapPlatform, 20000 + mapCalcRouteResult.getCalcRouteType());
                notifyRecalcType(NaviConverter.mapRouteType(mapCalcRouteResult.getCalcRouteType()));
                // Moves the distance driven on the old route into distanceOffset before the new
                // path becomes the base for pendingDistance in onNaviInfoUpdate. This keeps the
                // total trip length sent to traffic listeners growing across reroutes.
                accumulateDistance(false);
                updateWalkMarkers();

                // Only the first id of the result is published as the new route, with that id as
                // its routeName.
                HashMap<Integer, AMapNaviPath> naviPaths = AmapNaviManager.getNavi(context).getNaviPaths();
                if (naviPaths != null && mapCalcRouteResult != null && mapCalcRouteResult.getRouteid() != null && mapCalcRouteResult.getRouteid().length > 0) {
                    int pathId = mapCalcRouteResult.getRouteid()[0];
                    AMapNaviPath path = naviPaths.get(pathId);
                    if (path != null) {
                        onRouteChanged(NaviConverter.toRouteInfoWithTag(String.valueOf(pathId), path));
                    }
                }
            } else {
                MapSdkReporter.reportCustom(TAG, "onRecalculateRouteFailure -> recalculateType: " + (20000 + mapCalcRouteResult.getCalcRouteType()) + ", errorCode: " + (20000 + mapCalcRouteResult.getErrorCode()) + ", errorMessage: " + mapCalcRouteResult.getErrorDetail());
                MapSdkReporter.reportRerouteError(context, 1, mapPlatform, 20000 + mapCalcRouteResult.getErrorCode(), mapCalcRouteResult.getErrorDetail(), 20000 + mapCalcRouteResult.getCalcRouteType());
                NaviError error = NaviErrorTable.getError(mapCalcRouteResult.getErrorCode());
                error.extra = mapCalcRouteResult.getErrorDetail();
                notifyRecalcError(NaviConverter.mapRouteType(mapCalcRouteResult.getCalcRouteType()), error);
            }
        }
    }

    /**
     * Handles a successful first calculation. Every path held by AMapNavi becomes a NaviRouteInfo
     * tagged with its id; the list follows HashMap iteration order, not routeArray's order. An
     * empty id array, or no path to convert, ends in an error dispatch: -204 in the first case,
     * reported 30001 in the second.
     */
    private void chooseRoute(final int[] routeArray) {

        MapSdkReporter.reportSearchRouteSuccess(context, 1, mapPlatform);

        if (routeArray != null && routeArray.length != 0) {
            RouteChooser chooser = this.routeChooser == null ? RouteChooser.FIRST_ROUTE : this.routeChooser;

            List<NaviRouteInfo> routeInfos = new ArrayList<>();

            HashMap<Integer, AMapNaviPath> naviPaths = AmapNaviManager.getNavi(context).getNaviPaths();
            if (naviPaths != null) {
                for (Map.Entry<Integer, AMapNaviPath> entry : naviPaths.entrySet()) {
                    if (entry != null && entry.getValue() != null) {
                        NaviRouteInfo routeInfo = NaviConverter.toRouteInfoWithTag(String.valueOf(entry.getKey()), entry.getValue());
                        routeInfos.add(routeInfo);
                    }
                }
            }

            if (routeInfos.size() == 0) {
                MapSdkReporter.reportSearchRouteError(context, 1, mapPlatform, 30001, "return route is null");
                dispatchNaviError(DefaultErrors.generalError("chooseRoute,paths.size() == 0"));
                return;
            }

            // A RouteCallback takes over the choice: it receives the unfiltered list, and this
            // method neither filters, chooses nor starts navigation.
            if (routeCallback instanceof RouteCallback) {
                // 开发者自己选择路线
                MapSdkReporter.reportSearchRouteEnd(context, 1, mapPlatform);
                ((RouteCallback) routeCallback).onRoutesReceived(routeInfos);
            } else {
                // The filter acts on the list itself; its effect is read back through
                // routeInfos.size() below.
                if (routeFilter != null) {
                    routeFilter.filter(routeInfos);
                }
                // Reported as 30002 when filtering has removed every route.
                if (routeInfos.size() == 0) {
                    MapSdkReporter.reportSearchRouteError(context, 1, mapPlatform, 30002, "after filter route is null");
                    dispatchNaviError(DefaultErrors.generalError("routeFilter,paths.size() == 0"));
                    return;
                }

                MapSdkReporter.reportSearchRouteEnd(context, 1, mapPlatform);

                MapSdkReporter.reportRouteStart(context, 1, mapPlatform);
                naviStatistics.recordCalculateRouteTime();
                naviStatistics.markChooseRouteStart();

                // The chooser may answer later, so everything that selects and starts the route
                // happens inside accept.
                chooser.choose(routeInfos, new RouteChooser.ChooseCallback() {
                    @Override
                    public void accept(NaviRouteInfo currentRoute) {

                        // Checks that the navigator still exists when an asynchronous choice
                        // returns.
                        if (AmapNaviManager.getNavi(context) == null) {
                            MapSdkReporter.reportRouteFailure(context, 1, mapPlatform, 31000, "navigator has been destroyed");
                            dispatchNaviError(DefaultErrors.instanceDestroyedError());
                            return;
                        }

                        MapSdkReporter.reportRouteSuccess(context, 1, mapPlatform);
                        MapSdkReporter.reportCustom(TAG, "chooseRouteComplete -> route id : " + (currentRoute == null ? "-1" : currentRoute.routeName));

                        naviStatistics.recordChooseRouteTime();
                        // selectRouteId must come before startNavigationNow so that guidance runs
                        // on the chosen path. Before the start, onRouteChanged publishes the
                        // route's points and resets the progress indices.
                        AmapNaviManager.getNavi(context).selectRouteId(findRouteIndex(routeArray, currentRoute));
                        onRouteChanged(currentRoute);

                        startNavigationNow();

                        // Markers are placed after the start, so they read the path that was just
                        // selected.
                        updateWalkMarkers();
                    }
                });
            }
        } else {
            MapSdkReporter.reportSearchRouteError(context, 1, mapPlatform, 30001, "return route is null");
            dispatchNaviError(new NaviError(-204, "chooseRoute,routeArray == null || routeArray.length == 0"));
        }
    }


    /**
     * 在车辆到步行的换乘点添加步行标记
     */
    private void updateWalkMarkers() {
        // Old markers are removed from every map first, so a route without a transfer point leaves
        // no marker behind.
        for (Marker marker : walkMarkers) {
            if (marker != null) {
                marker.remove();
            }
        }
        walkMarkers.clear();
        if (AmapNaviManager.getNavi(context) == null || AmapNaviManager.getNavi(context).getNaviPath() == null) {
            return;
        }
        // When the path has no switch to walking this point is null, and no marker is added.
        NaviLatLng position = AmapNaviManager.getNavi(context).getNaviPath().getCarToFootPoint();
        if (position == null) {
            return;
        }
        // One options object is reused for every view; the 0.5, 0.5 anchor centres the icon on the
        // point.
        MarkerOptions options = new MarkerOptions();
        options.position(new com.amap.api.maps.model.LatLng(position.getLatitude(), position.getLongitude()))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.walking)).anchor(0.5f, 0.5f);

        // Each navi view gets its own marker, and all of them are tracked in walkMarkers for the
        // next cleanup.
        for (AmapNaviProvider naviProvider : naviParams.naviViews) {
            Marker marker = naviProvider.getNaviView().getMap().addMarker(options);
            walkMarkers.add(marker);
        }
    }

    /**
     * Reports failures the same way as the failure branches of onCalculateRouteSuccess. A type 0
     * failure goes to routeCallback; a recalculation failure goes to listeners through
     * notifyRecalcError. A null result is ignored.
     */
    @Override
    public final void onCalculateRouteFailure(AMapCalcRouteResult mapCalcRouteResult) {

        if (mapCalcRouteResult != null) {
            NaviError error = NaviErrorTable.getError(mapCalcRouteResult.getErrorCode());
            error.extra = mapCalcRouteResult.getErrorDetail();

            if (mapCalcRouteResult.getCalcRouteType() == 0) {// first calc
                MapSdkReporter.reportCustom(TAG, "onCalculateRouteFailure -> errorCode: " + (20000 + mapCalcRouteResult.getErrorCode()) + ", errorMessage: " + mapCalcRouteResult.getErrorDetail());

                MapSdkReporter.reportSearchRouteFailure(context, 1, mapPlatform, 20000 + mapCalcRouteResult.getErrorCode(), mapCalcRouteResult.getErrorDetail());
                MapSdkReporter.reportSearchRouteError(context, 1, mapPlatform, 20000 + mapCalcRouteResult.getErrorCode(), mapCalcRouteResult.getErrorDetail());

                dispatchNaviError(error);
            } else {
                MapSdkReporter.reportCustom(TAG, "onRecalculateRouteFailure -> recalculateType: " + (20000 + mapCalcRouteResult.getCalcRouteType()) + ", errorCode: " + (20000 + mapCalcRouteResult.getErrorCode()) + ", errorMessage: " + mapCalcRouteResult.getErrorDetail());
                MapSdkReporter.reportRerouteError(context, 1, mapPlatform, 20000 + mapCalcRouteResult.getErrorCode(), mapCalcRouteResult.getErrorDetail(), 20000 + mapCalcRouteResult.getCalcRouteType());
                notifyRecalcError(NaviConverter.mapRouteType(mapCalcRouteResult.getCalcRouteType()), error);
            }
        }
    }

    /**
     * Called from startNavigationNow; it passes onCancel to the callback and skips a null
     * callback.
     */
    private void notifyCalcStarted() {
        NaviCallback callback = this.routeCallback;
        if (callback != null) {
            callback.onCancel();
        }
    }

    /**
     * Every route search failure is recorded in statistics before routeCallback, if one is set,
     * hears of it.
     */
    private void dispatchNaviError(NaviError error) {
        naviStatistics.onSearchRouteError(error);
        NaviCallback callback = this.routeCallback;
        if (callback != null) {
            callback.onError(error);
        }
    }

    /**
     * Runs after AMapNavi has started. It replays the cached GPS state, zooms views in navigation
     * modes to level 18, reapplies the default tilt on every view that has settings, and then
     * tells listeners that navigation began.
     */
    @Override
    public final void onStartNavi(int type) {

        MapSdkReporter.reportCustom(TAG, "onStartNavi -> start navi complete");
        MapSdkReporter.reportNaviEnded(context, 1, mapPlatform);

        // gpsWeak may have been set by onGpsSignalWeak before the start; replaying it here means
        // listeners see the current state even if no further change arrives.
        for (INavigationListener l : navigationListeners) {
            MapLogger.debug("gps-testAMap onStartNavi - gps " + (gpsWeak ? "weak" : "strong"));
            if (l != null) {
                l.onMuteChanged(gpsWeak);
            }
        }

        List<AmapNaviProvider> amapNaviViews = naviParams.naviViews;
        for (AmapNaviProvider amapNaviView : amapNaviViews) {
            NaviViewSetting naviViewSetting = amapNaviView.getNaviViewSetting();
            if (naviViewSetting != null) {
                NaviMapMode mapMode = naviViewSetting.getMapMode();
                // Only the two navigation modes are zoomed; views in other modes keep their
                // camera.
                switch (mapMode) {
                    case NAVIGATION_3D:
                    case NAVIGATION_2D:
                        amapNaviView.getNaviView().getMap().moveCamera(CameraUpdateFactory.zoomTo(18));
                        break;
                    default:
                        break;
                }
                ((AMapNaviPresenter) naviViewSetting).applyDefaultTilt();
            }
        }
        for (INavigationListener l : navigationListeners) {
            l.onStartNavigation();
        }

        // 在视图的下一次刷新中重新应用地图模式
        for (final AmapNaviProvider amapNaviView : amapNaviViews) {
            final NaviViewSetting naviViewSetting = amapNaviView.getNaviViewSetting();

            amapNaviView.getNaviView().post(new Runnable() {
                @Override
                public void run() {
                    if (amapNaviView != null && naviViewSetting != null) {
                        naviViewSetting.setMapMode(naviViewSetting.getMapMode());
                    }
                }
            });
        }
    }

    @Override
    public final void onReCalculateRouteForYaw() {
        MapSdkReporter.reportRerouteStart(context, 1, mapPlatform, 20001);
        // Yaw is SDK type 1, reported as 20001; the converted code reaches listeners through
        // onLaneGuideChanged.
        notifyNaviErrorCode(NaviConverter.mapRouteType(1));
    }

    @Override
    public final void onReCalculateRouteForTrafficJam() {
        MapSdkReporter.reportRerouteStart(context, 1, mapPlatform, 20002);
        // A traffic jam is SDK type 2, reported as 20002.
        notifyNaviErrorCode(NaviConverter.mapRouteType(2));
    }

    /**
     * Records the start of the reroute in statistics and forwards the converted type to every
     * listener through onLaneGuideChanged.
     */
    private void notifyNaviErrorCode(int code) {
        naviStatistics.onReCalculateRouteStart(code);
        for (INavigationListener l : navigationListeners) {
            l.onLaneGuideChanged(code);
        }
    }

    /**
     * Called after a successful recalculation; listeners receive the converted type through
     * onRouteProgress, with -1 as the second argument.
     */
    private void notifyRecalcType(int type) {
        naviStatistics.recordReCalculateRouteTime(type);
        for (INavigationListener l : navigationListeners) {
            l.onRouteProgress(type, -1);
        }
    }

    /**
     * Statistics are updated first, then every listener gets onRouteError with the converted type.
     */
    private void notifyRecalcError(int type, @NonNull NaviError error) {
        naviStatistics.onReCalculateRouteError(type, error);
        for (INavigationListener l : navigationListeners) {
            l.onRouteError(type, error);
        }
    }

    @Override
    public final void onTrafficStatusUpdate() {
        // Needs the remaining distance from the latest NaviInfo, so nothing is sent before the
        // first progress update.
        if (naviInfo == null) {
            return;
        }
        AMapNavi naviInstance = AmapNaviManager.getNavi(context);
        if (naviInstance.getNaviPath() == null) {
            return;
        }
        for (EventListener l : trafficListeners) {
            // The total length is the distance carried from earlier routes plus the current path's
            // full length. Example: 1800 m driven before a reroute plus a new 4000 m path gives
            // 5800.
            l.onEvent(distanceOffset + naviInstance.getNaviPath().getAllLength(), naviInfo.getPathRetainDistance(), naviInstance.getTrafficStatuses(0, 0));
        }
    }

    @Override
    public final void onGetNavigationText(String text) {
        /* 语音播报中不分发导航文本 */
        if (AMapNavi.isTtsPlaying()) {
            MapLogger.error("onGetNavigationText -> isTtsPlaying: true");
            return;
        }
        for (INavigationListener l : navigationListeners) {
            // The text reaches listeners through onRoadNameChanged; the delayed yaw prompt from
            // ringRunnable also arrives here.
            l.onRoadNameChanged(text);
        }
    }

    @Override
    public final void onArrivedWayPoint(int wayID) {
        for (INavigationListener l : navigationListeners) {
            // The waypoint id goes to listeners through onSpeedChanged.
            l.onSpeedChanged(wayID);
        }
    }

    // 模拟导航结束
    @Override
    public final void onEndEmulatorNavi() {

        // Emulated arrival notifies listeners first and then calls naviParams.startNavigation;
        // real arrival in onArriveDestination does the same two steps in reverse order.
        for (INavigationListener l : navigationListeners) {
            l.onArriveDestination();
        }
        if (naviParams != null) {
            naviParams.startNavigation();
        }
    }


    @Override
    public final void onArriveDestination() {

        MapSdkReporter.reportCustom(TAG, "onArrivedDestination");
        if (naviParams != null) {
            naviParams.startNavigation();
        }
        for (INavigationListener l : navigationListeners) {
            l.onArriveDestination();
        }

    }

    /**
     * Main progress handler. It reapplies the default tilt on presenter views, stores info for
     * onTrafficStatusUpdate, and pushes guidance values to each listener. It also updates the
     * distance driven on this route, and rebuilds the remaining polyline when the car's step, link
     * or point index has moved.
     */
    @Override
    public final void onNaviInfoUpdate(NaviInfo info) {
        if (info == null) {
            return;
        }

        List<AmapNaviProvider> amapNaviViews = naviParams.naviViews;
        for (AmapNaviProvider amapNaviView : amapNaviViews) {
            NaviViewSetting naviViewSetting = amapNaviView.getNaviViewSetting();
            if (naviViewSetting instanceof AMapNaviPresenter) {
                AMapNaviPresenter naviPresenter = (AMapNaviPresenter) naviViewSetting;
                naviPresenter.applyDefaultTilt();
            }
        }

        // Stored for onTrafficStatusUpdate, which stays silent until the first assignment.
        this.naviInfo = info;

        for (INavigationListener l : navigationListeners) {
            // Each listener has its own try block, so an exception from one listener skips only
            // that listener's remaining calls and the others still run.
            try {
                l.onRemainingDistanceChanged(info.getCurStepRetainDistance());
                l.onSpeak(info.getNextRoadName());
                // 箭头图标
                Drawable drawable = innerController.getDrawable(context, info.getIconType());
                // The icon and its type are sent only when the factory has a drawable for this
                // icon type.
                if (drawable != null) {
                    l.onIconChanged(drawable);
                    l.onIconTypeChanged(info.getIconType());
                }
                // The remaining route distance is passed to onRemainingTimeChanged, and the
                // remaining time to onCameraChanged.
                l.onRemainingTimeChanged(info.getPathRetainDistance());
                l.onCameraChanged(info.getPathRetainTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        AMapNavi naviInstance = AmapNaviManager.getNavi(context);

        if (naviInstance.getNaviPath() != null) {

            // Distance driven on this route is the full length minus the remaining distance; a
            // 5000 m path with 3200 m left gives 1800. It is clamped to 0 if the remaining
            // distance is larger than the length, and accumulateDistance adds it into
            // distanceOffset on a reroute.
            pendingDistance = naviInstance.getNaviPath().getAllLength() - info.getPathRetainDistance();
            if (pendingDistance < 0) {
                pendingDistance = 0;
            }

            for (EventListener l : trafficListeners) {
                l.onEvent(distanceOffset + naviInstance.getNaviPath().getAllLength(),
                        info.getPathRetainDistance(),
                        naviInstance.getTrafficStatuses(0, 0));
            }
        }

        // Rebuilds only when a position index changed; the new indices are clamped to at least 0
        // before they are used as list offsets.
        if (curStep != info.getCurStep() || curLink != info.getCurLink() || curPoint != info.getCurPoint()) {
            this.curStep = Math.max(info.getCurStep(), 0);
            this.curLink = Math.max(info.getCurLink(), 0);
            this.curPoint = Math.max(info.getCurPoint(), 0);
            if (AmapNaviManager.getNavi(context) != null && AmapNaviManager.getNavi(context).getNaviPath() != null) {
                List<com.meituan.qcs.android.map.model.LatLng> result = new ArrayList<>();

                List<AMapNaviStep> aMapNaviSteps = AmapNaviManager.getNavi(context).getNaviPath().getSteps();
                // Collects points from the car onward: the current step starts at curLink, the
                // current link starts at curPoint, and everything later starts at 0. Example: step
                // 2, link 1, point 3 takes points 3 onward of link 1 in step 2, every later link
                // of step 2 in full, and then all of steps 3 onward.
                for (int i = this.curStep; i < aMapNaviSteps.size(); i++) {
                    AMapNaviStep aMapNaviStep = aMapNaviSteps.get(i);
                    List<AMapNaviLink> aMapNaviLinks = aMapNaviStep.getLinks();
                    int j = i == curStep ? curLink : 0;
                    for (; j < aMapNaviLinks.size(); j++) {
                        AMapNaviLink aMapNaviLink = aMapNaviLinks.get(j);
                        List<NaviLatLng> coords = aMapNaviLink.getCoords();
                        int k = i == curStep && j == curLink ? curPoint : 0;
                        for (; k < coords.size(); k++) {
                            NaviLatLng coord = coords.get(k);
                            result.add(new com.meituan.qcs.android.map.model.LatLng(coord.getLatitude(), coord.getLongitude()));
                        }
                    }
                }
                // Listeners receive the remaining route as a new list, through the same
                // onRouteUpdated call used for a whole new route.
                for (INavigationListener l : navigationListeners) {
                    l.onRouteUpdated(result);
                }
            }
        }
    }

    private String describeNaviInfo(NaviInfo info) {
        return "[车速:" + info.getCurrentSpeed() +
                "，导航信息类型:" + info.getNaviType() +
                "，当前路线名称:" + info.getCurrentRoadName() +
                "，下条路名:" + info.getNextRoadName() +
                "，获取导航转向图标:" + info.getIconType() +
                "，路线剩余距离:" + info.getPathRetainDistance() +
                "，路线剩余时间:" + info.getPathRetainTime() +
                "，当前路段剩余距离:" + info.getCurStepRetainDistance() +
                "，当前大路段索引:" + info.getCurStep() +
                "，自车所在小路段:" + info.getCurLink() +
                "，当前位置前一个形状点索引:" + info.getCurPoint() +
                "，自车方向:" + info.getDirection() +
                "]";
    }


// //*** 交叉路口/单点路提示 *** ///

    /**
     * 进行交叉路口/单个路口放大图显示
     */
    @Override
    public final void showCross(AMapNaviCross bitmap) {
        // A cross without a bitmap is ignored; it does not clear the picture already shown.
        if (bitmap == null || bitmap.getBitmap() == null) {
            return;
        }
        Bitmap aMapCrossBitMap = bitmap.getBitmap();
        this.dispatchCrossBitmap(aMapCrossBitMap);
    }

    @Override
    public final void hideCross() {
        // Hiding the junction picture reaches listeners through onNavigationStop.
        for (INavigationListener l : navigationListeners) {
            l.onNavigationStop();
        }
    }

    /**
     * 进行模型交叉路口/单个路口放大图显示
     */
    @Override
    public final void showModeCross(final AMapModelCross aMapModelCross) {
        // Only AMapNaviView providers have the overlay that renders model crosses; null and other
        // providers are skipped. One task is posted per view, so each view produces its own
        // bitmap.
        for (final AmapNaviProvider aMapNaviProvider : naviParams.naviViews) {
            if (aMapNaviProvider == null || !(aMapNaviProvider instanceof AMapNaviView)) {
                continue;
            }
            naviWorker.post(new Runnable() {
                @Override
                public void run() {
                    AMapModeCrossOverlay modeCrossOverlay = ((AMapNaviView) aMapNaviProvider).getCrossOverlay();
                    if (modeCrossOverlay != null) {
                        modeCrossOverlay.createModelCrossBitMap(aMapModelCross.getPicBuf1(), new AMapModeCrossOverlay.OnCreateBitmapFinish() {
                            @Override
                            public void onGenerateComplete(final Bitmap bitmap, int status) {
                                // Only a non-null bitmap with status 0 is shown, and any other
                                // result is dropped. The dispatch is posted to mainHandler so
                                // listeners receive the drawable on the main looper.
                                if (bitmap != null && status == 0) {
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            dispatchCrossBitmap(bitmap);
                                        }
                                    });
                                }
                            }
                        });
                    }
                }
            });
        }

    }

    /**
     * 隐藏模型交叉路口/单个路口放大图
     */
    @Override
    public final void hideModeCross() {
        // The hide goes through naviWorker and then mainHandler, the same path a model bitmap from
        // showModeCross takes, instead of calling hideCross directly.
        naviWorker.post(new Runnable() {
            @Override
            public void run() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        hideCross();
                    }
                });
            }
        });
    }

    /**
     * When the bitmap is missing or recycled, a null drawable is still dispatched to every
     * listener.
     */
    private void dispatchCrossBitmap(@Nullable Bitmap bitmap) {
        Drawable crossDrawable = createCrossDrawable(bitmap);
        for (INavigationListener l : navigationListeners) {
            l.onTurnIconChanged(crossDrawable);
        }
    }

    @Nullable
    private Drawable createCrossDrawable(@Nullable Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        final Drawable drawable;
        // With resources the drawable is scaled for the display density; otherwise the constructor
        // that takes no resources is used.
        if (context != null && context.getResources() != null) {
            drawable = new BitmapDrawable(context.getResources(), bitmap);
        } else {
            drawable = new BitmapDrawable(bitmap);
        }

        return drawable;
    }

// //*** 车道线信息提示 *** ///

    /**
     * 进行车道信息显示
     */
    @Override
    public final void showLaneInfo(final AMapLaneInfo laneInfo) {
        if (laneInfo == null) {
            return;
        }
        // Lane data is converted right away and sent through onRouteChanged; the lane picture
        // follows later.
        for (INavigationListener l : navigationListeners) {
            l.onRouteChanged(NaviConverter.toLaneInfo(laneInfo));
        }
        naviWorker.post(new Runnable() {
            @Override
            public void run() {
                // Built on naviWorker and handed to listeners on the main looper through
                // onNextIconChanged; a null drawable sends nothing.
                final Drawable drawable = iconLoader.createLaneDrawable(laneInfo);
                if (drawable != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (INavigationListener l : navigationListeners) {
                                l.onNextIconChanged(drawable);
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * 隐藏车道信息
     */
    @Override
    public final void hideLaneInfo() {
        // Follows the same worker-then-main path as the lane picture in showLaneInfo; listeners
        // receive onRerouteFinish.
        naviWorker.post(new Runnable() {
            @Override
            public void run() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (INavigationListener l : navigationListeners) {
                            l.onRerouteFinish();
                        }
                    }
                });
            }
        });

    }

    @Override
    public final void onPlayRing(int status) {
        // Maps SDK ring statuses to detail levels: 0 to 0, 1 to 3, 100 to 4, 101 to 1 and 102 to
        // 2. Any other status sends nothing to listeners.
        int detailLevel = -1;
        switch (status) {
            case 0: {
                detailLevel = 0;
                break;
            }
            case 1: {
                detailLevel = 3;
                // Status 1 also schedules the yaw prompt. Removing the pending runnable first
                // means several status-1 rings within 500 ms produce one prompt, 500 ms after the
                // last ring.
                mainHandler.removeCallbacks(ringRunnable);
                mainHandler.postDelayed(ringRunnable, RING_DELAY_MS);
                break;
            }
            case 100:
                detailLevel = 4;
                break;
            case 101:
                detailLevel = 1;
                break;
            case 102:
                detailLevel = 2;
                break;
            default:
                detailLevel = -1;
                break;
        }

        if (detailLevel != -1) {
            for (INavigationListener l : navigationListeners) {
                l.onDetailLevelChanged(detailLevel);
            }
        }
    }

    /**
     * Speaks through onGetNavigationText, so the prompt is dropped while TTS is already playing;
     * it reads context, which setNaviParams must have set.
     */
    private Runnable ringRunnable = new Runnable() {
        @Override
        public void run() {
            onGetNavigationText(context.getString(R.string.tts_yaw));
        }
    };

    @Override
    public final void onLocationChange(AMapNaviLocation location) {
        if (location != null) {
            for (INavigationListener l : navigationListeners) {

                l.onLocationUpdate(NaviConverter.toNaviLocation(location));
                // currentSpeed is written inside the loop, so it changes only while at least one
                // listener is registered. Location updates pass 0 as the second argument of
                // onCarLocationChanged, and updateCameraInfo puts the camera limit there.
                currentSpeed = location.getSpeed();
                l.onCarLocationChanged(currentSpeed, 0);
            }
        }
    }

    /**
     * 电子眼信息更新, 向监听者分发限速
     */
    @Override
    public final void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {
        MapLogger.debug(TAG + " updateCameraInfo --> aMapNaviCameraInfos is " + Arrays.toString(aMapNaviCameraInfos));
        // Cameras are handled in array order; each sends the current speed and its own limit to
        // every listener.
        for (AMapNaviCameraInfo aMapCameraInfo : aMapNaviCameraInfos) {
            int cameraType = aMapCameraInfo.getCameraType();
            double x = aMapCameraInfo.getX();
            double y = aMapCameraInfo.getY();
            int dis = aMapCameraInfo.getCameraDistance();
            int cameraSpeed = aMapCameraInfo.getCameraSpeed();
            MapLogger.debug(TAG + " updateCameraInfo --> AMapNaviCameraInfo" +
                    " cameraType:" + cameraType +
                    ",x:" + x + "," +
                    "y:" + y + "," +
                    "distance:" + dis + "," +
                    "cameraSpeed:" + cameraSpeed);
            // A camera without a speed limit ends the whole method, so cameras after it in the
            // array are not dispatched.
            if (cameraSpeed == 0) {
                MapLogger.debug(TAG + " updateCameraInfo --> limitSpeed is 0");
                return;
            }

            for (INavigationListener l : navigationListeners) {
                l.onCarLocationChanged(currentSpeed, cameraSpeed);
            }
        }
    }

    @Override
    public final void onGpsSignalWeak(boolean weak) {
        MapLogger.debug("gps-testAMap onGpsSignalWeak - gps " + (weak ? "weak" : "strong"));

        // Listeners are told before the cache is updated; onStartNavi replays the cached value.
        for (INavigationListener l : navigationListeners) {
            l.onMuteChanged(weak);
        }
        gpsWeak = weak;
    }


    /**
     * Teardown: quits the worker and drops queued main-thread work, including a pending yaw
     * prompt. It forgets every listener, callback and strategy, clears the cross overlays, and
     * finally releases naviParams.
     */
    @Override
    public final void unlockMap() {
        naviWorker.quit();
        mainHandler.removeCallbacksAndMessages(null);
        navigationListeners.clear();
        trafficListeners.clear();
        routeCallback = null;
        routeChooser = null;
        routeFilter = null;
        naviInfo = null;
        // The overlays are cleared before naviParams is set to null, because this loop reads
        // naviParams.naviViews.
        for (AmapNaviProvider naviProvider : naviParams.naviViews) {
            if (naviProvider == null || !(naviProvider instanceof AMapNaviView)) {
                continue;
            }
            ((AMapNaviView) naviProvider).clearCrossOverlay();
        }
        naviParams = null;
    }


// ============ Easy Methods ==========================================================


    private void startGuidance(boolean guidance) {
        // Enables location on the navigator; without navigator parameters nothing happens.
        if (naviParams != null) {
            naviParams.setLocationEnabled(true);
        }
    }


    /**
     * 算路后累计里程:
     * 首次算路时清零, 重新算路时并入当前路线已行驶的距离
     */
    private void accumulateDistance(boolean isFirstChooseRoute) {
        // Example: 1800 m driven before a reroute sets distanceOffset to 1800 and pendingDistance
        // to 0. Another 900 m before a second reroute raises distanceOffset to 2700.
        if (isFirstChooseRoute) {
            distanceOffset = 0;
            pendingDistance = 0;
        } else {
            distanceOffset += pendingDistance;
            pendingDistance = 0;
        }
    }


// //*** 主路提示信息 *** ///

    @Override
    public final void onGpsOpenStatus(boolean enabled) {
    }

    @Override
    public final void notifyParallelRoad(int parallelRoadStatus) {

        // A repeated status is ignored, so each change reaches listeners once.
        if (parallelRoadStatus == this.parallelRoadStatus) {
            return;
        }

        if (naviParams != null) {
            // Statuses 1 and 2 mark a parallel road as present on the navigator; any other value
            // clears the flag and is dispatched as 0.
            naviParams.parallelRoadEnabled = parallelRoadStatus == 1 || parallelRoadStatus == 2;
        }
        this.parallelRoadStatus = parallelRoadStatus;

        switch (parallelRoadStatus) {
            case 1:
                notifyParallelRoadChanged(1);
                break;
            case 2:
                notifyParallelRoadChanged(2);
                break;
            default:
                notifyParallelRoadChanged(0);
        }
    }

    @Override
    public final void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {
    }

    @Override
    public final void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {
    }

    @Override
    public final void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {
    }

    @Override
    public final void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {
    }

    /**
     * Handles the parallel and elevated flags separately, each with its own last-value check, so
     * one can change without resending the other.
     */
    @Override
    public final void notifyParallelRoad(AMapNaviParallelRoadStatus aMapNaviParallelRoadStatus) {
        if (aMapNaviParallelRoadStatus == null) {
            return;
        }

        int parallelRoadType = aMapNaviParallelRoadStatus.getmParallelRoadStatusFlag();
        int elevatedRoadType = aMapNaviParallelRoadStatus.getmElevatedRoadStatusFlag();
        MapLogger.debug(TAG + " notifyParallelRoad --> tParallelRoadType: " + parallelRoadType + ", tElevatedRoadType: " + elevatedRoadType);

        if (parallelRoadType != this.parallelRoadStatus) {

            if (naviParams != null) {
                naviParams.parallelRoadEnabled = parallelRoadType == 1 || parallelRoadType == 2;
            }
            this.parallelRoadStatus = parallelRoadType;

            switch (parallelRoadType) {
                case 1:
                    notifyParallelRoadChanged(1);
                    break;
                case 2:
                    notifyParallelRoadChanged(2);
                    break;
                default:
                    notifyParallelRoadChanged(0);
            }
        }

        if (elevatedRoadType != this.elevatedRoadStatus) {

            if (naviParams != null) {
                naviParams.elevatedRoadEnabled = elevatedRoadType == 1 || elevatedRoadType == 2;
            }
            this.elevatedRoadStatus = elevatedRoadType;

            // Elevated values are swapped on the way out: SDK 1 is sent as 2, SDK 2 as 1, and any
            // other value as 0. They reach listeners through onTrafficStatusChanged.
            switch (elevatedRoadType) {
                case 1:
                    notifyElevatedRoadChanged(2);
                    break;
                case 2:
                    notifyElevatedRoadChanged(1);
                    break;
                default:
                    notifyElevatedRoadChanged(0);
            }
        }
    }


    private void notifyParallelRoadChanged(int type) {
        for (INavigationListener l : navigationListeners) {
            l.onParallelRoadChanged(type);
        }
    }


    private void notifyElevatedRoadChanged(int type) {
        for (INavigationListener l : navigationListeners) {
            l.onTrafficStatusChanged(type);
        }
    }


    /**
     * Publishes a whole route's points and resets the progress indices to 0, so the next
     * onNaviInfoUpdate compares against the start of this route. An update still at 0, 0, 0
     * triggers no rebuild, since pathPoints already covers the route. A null route changes
     * nothing, including routeId.
     */
    private void onRouteChanged(NaviRouteInfo currentRoute) {
        if (currentRoute != null) {
            this.routeId = currentRoute.routeName;
            for (INavigationListener l : navigationListeners) {
                l.onRouteUpdated(currentRoute.pathPoints);
            }
            this.curStep = 0;
            this.curLink = 0;
            this.curPoint = 0;
        }
    }


    @Override
    public final void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {
    }

    @Override
    public final void updateIntervalCameraInfo(AMapNaviCameraInfo startCameraInfo, AMapNaviCameraInfo endCameraInfo, int status) {
    }


    /**
     * Null until a route has been published.
     */
    public final String getRouteId() {
        return routeId;
    }

    /**
     * The platform passed with every MapSdkReporter call.
     */
    public final void setMapPlatform(AbstractMapView.Platform mapPlatform) {
        this.mapPlatform = mapPlatform;
    }
}
