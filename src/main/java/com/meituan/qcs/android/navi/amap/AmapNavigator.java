/*
 * Adapts the AMap navigation SDK to the MapNavigator interface as a shared, process-wide instance.
 * The planRoute overloads all lead into one planMultiRoute per callback type. That method leads
 * into calculateRoute, which applies the scene and strategy from the settings and calls
 * AMapNavi.calculateDriveRoute. SDK events come back through AMapNavigationController, which holds
 * the listeners, route chooser, filter and status callback registered here. Attached
 * AmapNaviProvider views are kept in a list, and the session toggles walk it to show or hide
 * overlays and lock-car tracking. stopNavigation tears everything down and marks the object
 * destroyed, after which the guarded methods return early or report an error.
 */
package com.meituan.qcs.android.navi.amap;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.enums.AMapNaviOnlineCarHailingType;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPoi;
import com.meituan.qcs.android.map.AbstractMapView;
import com.meituan.qcs.android.map.MapLogger;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.navi.amap.util.NaviConverter;
import com.meituan.qcs.android.navi.base.MapNavigator;
import com.meituan.qcs.android.navi.base.NaviSceneSettings;
import com.meituan.qcs.android.navi.base.NaviView2;
import com.meituan.qcs.android.navi.base.NaviViewSetting;
import com.meituan.qcs.android.navi.base.callback.EventListener;
import com.meituan.qcs.android.navi.base.callback.INavigationListener;
import com.meituan.qcs.android.navi.base.callback.NaviCallback;
import com.meituan.qcs.android.navi.base.callback.RouteCallback;
import com.meituan.qcs.android.navi.base.entry.GeoPoint2;
import com.meituan.qcs.android.navi.base.entry.NaviError;
import com.meituan.qcs.android.navi.base.entry.NaviLocation;
import com.meituan.qcs.android.navi.base.entry.NaviRouteInfo;
import com.meituan.qcs.android.navi.base.entry.PoiLatLng;
import com.meituan.qcs.android.navi.base.enums.NaviMapMode;
import com.meituan.qcs.android.navi.base.enums.NaviScene;
import com.meituan.qcs.android.navi.base.gpsprovider.GpsProvider;
import com.meituan.qcs.android.navi.base.gpsprovider.LocationProvider;
import com.meituan.qcs.android.navi.base.report.MapSdkReporter;
import com.meituan.qcs.android.navi.base.statistics.NaviTimeTracker;
import com.meituan.qcs.android.navi.base.strategy.chooser.RouteChooser;
import com.meituan.qcs.android.navi.base.strategy.filter.RouteFilter;
import com.meituan.qcs.android.navi.base.util.DefaultErrors;
import com.meituan.qcs.android.navi.base.util.NaviUtils;
import com.meituan.qcs.android.navi.base.util.SafeArrayList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AmapNavigator implements MapNavigator {

    private static final String TAG = "g";

    /**
     * Holds the application context, not the caller's context. stopNavigation sets it to null, so
     * getContext returns null after teardown.
     */
    Context context;

    /**
     * Registered with AMapNavi as both the navigation and parallel-road listener. It is always
     * created as an AMapNavigationController, which is why later code casts it back. It becomes
     * null once stopNavigation has run, hence the null checks before each use.
     */
    private AmapNaviListenerAdapter eventDispatcher;
    /**
     * Set to true only at the very end of stopNavigation. It is volatile so that callers on other
     * threads see the teardown.
     */
    private volatile boolean destroyed = false;
    /**
     * Mirrors the SDK's extra-GPS flag so that applyMockProvider calls setIsUseExtraGPSData only
     * when the value actually changes.
     */
    private boolean useExtraGps = false;

    /**
     * Passed to every MapSdkReporter call. It stays null until setPlatform is called.
     */
    private AbstractMapView.Platform platform;

    private AMapNavi aMapNavi;
    private NaviTimeTracker statistics;
    AmapNaviSettings settings;
    /**
     * Copy-on-write list, so the loops in startNavigation, setLocationEnabled and stopNavigation
     * each iterate a snapshot. Attaching or detaching a view during a loop cannot throw
     * ConcurrentModificationException.
     */
    List<AmapNaviProvider> naviViews = new CopyOnWriteArrayList<>();

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed object. stopNavigation resets it to null, so the next getInstance builds a fresh
     * navigator.
     */
    private static volatile AmapNavigator instance;

    /**
     * Set only by setLocationEnabled. isMapReady reports it, and planMultiRoute with a
     * NaviCallback checks it to end an active session before routing again.
     */
    boolean navigating = false;
    /**
     * Gate flags for the road-switch requests in isRouteValid and isGpsReady. Both default to
     * false, so neither switch is sent until a setter enables it.
     */
    boolean parallelRoadEnabled = false;
    boolean elevatedRoadEnabled = false;

    /**
     * Double-checked lazy creation. The first caller's context becomes the application context
     * used for the life of the instance; later context arguments are ignored.
     */
    public static AmapNavigator getInstance(Context context) {
        if (instance == null) {
            synchronized (AmapNavigator.class) {
                if (instance == null) {
                    instance = new AmapNavigator(context);
                }
            }
        }
        return instance;
    }

    public AmapNavigator(Context context) {
        // The application context is kept so the navigator does not hold an Activity. Note that
        // AmapNaviManager.getNavi below still receives the original argument.
        this.context = context.getApplicationContext();
        eventDispatcher = new AMapNavigationController();
        statistics = AMapNaviView.timeTracker;

        ((AMapNavigationController) eventDispatcher).setNaviParams(this, statistics);

        aMapNavi = AmapNaviManager.getNavi(context);
        aMapNavi.addAMapNaviListener(eventDispatcher);
        aMapNavi.addParallelRoadListener(eventDispatcher);

        settings = new AmapNaviSettings(this.context);

        // The flag is read from the SDK rather than assumed false, so the first mock or non-mock
        // location only toggles the setting if it differs.
        useExtraGps = aMapNavi.getIsUseExtraGPSData();
        // Sets the weak-GPS detection interval to 7000 (7 × 1000).
        aMapNavi.setGpsWeakDetecedInterval(7 * 1000L);
    }

    @Override
    public void attachNaviView(NaviView2 naviView) {
        if (aMapNavi == null) {
            MapSdkReporter.reportCustom(TAG, "bindNaviView -> navigator is destroy");
            return;
        }

        // Views that are not AmapNaviProvider are silently ignored. Resetting the lock-car state
        // means a reattached view starts tracking from a clean state.
        if (naviView != null && naviView instanceof AmapNaviProvider) {
            AmapNaviProvider naviProvider = (AmapNaviProvider) naviView;
            naviViews.add(naviProvider);
            naviView.getLockCar().reset();
        }
    }

    @Override
    public void detachNaviView(NaviView2 naviView) {
        if (aMapNavi == null) {
            MapSdkReporter.reportCustom(TAG, "bindNaviView -> navigator is destroy");
            return;
        }

        // Removes by equality. A view that was never attached is a no-op.
        if (naviView != null && naviView instanceof AmapNaviProvider) {
            AmapNaviProvider naviProvider = (AmapNaviProvider) naviView;
            naviViews.remove(naviProvider);
        }
    }

    public List<AmapNaviProvider> getNaviViews() {
        return naviViews;
    }


    @NonNull
    @Override
    public NaviSceneSettings getNaviSettings() {
        return settings;
    }

    @Override
    public void setLocationProvider(LocationProvider provider) {

    }

    @Override
    public void setGpsProvider(GpsProvider provider) {
    }

    @Override
    public void planRoute(@NonNull LatLng startPoint, @NonNull LatLng endPoint, @Nullable RouteCallback callback) {
        // The LatLng overloads convert to PoiLatLng and pass null waypoints. All the RouteCallback
        // variants end up in the planMultiRoute below.
        planRouteWithWaypoints(NaviUtils.toPoiLatLng(startPoint), null, NaviUtils.toPoiLatLng(endPoint), callback);
    }

    @Override
    public void planRoute(@NonNull PoiLatLng startPoint, @NonNull PoiLatLng endPoint, @Nullable RouteCallback callback) {
        planRouteWithWaypoints(startPoint, null, endPoint, callback);
    }

    @Override
    public void planRouteWithWaypoints(@NonNull PoiLatLng startPoint, @Nullable List<PoiLatLng> waypoints, @NonNull PoiLatLng endPoint, @Nullable RouteCallback callback) {
        planMultiRoute(null, startPoint, waypoints, endPoint, callback);
    }

    @Override
    public void planMultiRoute(@Nullable List<GeoPoint2> passPoint, @NonNull PoiLatLng startPoint, @Nullable List<PoiLatLng> waypoints, @NonNull PoiLatLng endPoint, @Nullable RouteCallback callback) {
        // The search is reported before validation, so invalid or post-teardown requests are still
        // counted.
        MapSdkReporter.reportSearchRoute(context, 1, platform);
        // Unlike the NaviCallback variant, a null callback here is treated as invalid input. The
        // error branch then has no one to notify, so only the report is sent.
        if (startPoint != null && endPoint != null && callback != null) {
            MapSdkReporter.reportCustom(TAG, "searchRoute -> startPoint: " + startPoint.toString() + ", endPoint: " + endPoint.toString());
            if (destroyed) {
                MapSdkReporter.reportCustom(TAG, "searchRoute -> navigator has been destroyed");
                NaviError naviError = DefaultErrors.instanceDestroyedError();
                if (callback != null) {
                    callback.onError(naviError);
                }
                return;
            }

            // The RouteCallback is passed where a NaviCallback is expected, so the same
            // status-callback path in calculateRoute serves both request types.
            calculateRoute(passPoint, startPoint, waypoints, endPoint, callback);
        } else {
            MapSdkReporter.reportCustom(TAG, "searchRoute -> startPoint or endPoint or callback is null");
            NaviError naviError = DefaultErrors.invalidError("invalid params");
            if (callback != null) {
                callback.onError(naviError);
            }
        }
    }

    @Override
    public void planRoute(@NonNull LatLng startPoint, @NonNull LatLng endPoint, NaviCallback callback) {
        planMultiRoute(null, NaviUtils.toPoiLatLng(startPoint), null, NaviUtils.toPoiLatLng(endPoint), callback);
    }

    @Override
    public void planRoute(@NonNull PoiLatLng startPoint, @NonNull PoiLatLng endPoint, @Nullable NaviCallback callback) {
        planMultiRoute(null, startPoint, null, endPoint, callback);
    }

    @Override
    public void planRouteWithWaypoints(@NonNull PoiLatLng startPoint, @Nullable List<PoiLatLng> waypoints, @NonNull PoiLatLng endPoint, @Nullable NaviCallback callback) {
        planMultiRoute(null, startPoint, waypoints, endPoint, callback);
    }

    @Override
    public void planMultiRoute(@Nullable List<GeoPoint2> passPoint, @NonNull PoiLatLng startPoint, @Nullable List<PoiLatLng> waypoints, @NonNull PoiLatLng endPoint, @Nullable NaviCallback callback) {
        // Reports a navigation start, not a route search. A null callback is allowed in this
        // variant, and errors are then only reported.
        MapSdkReporter.reportNaviStart(context, 1, platform);
        if (startPoint != null && endPoint != null) {
            MapSdkReporter.reportCustom(TAG, "startNavigation -> startPoint: " + startPoint.toString() + ", endPoint: " + endPoint.toString());
            if (destroyed) {
                MapSdkReporter.reportCustom(TAG, "startNavigation -> navigator has been destroyed");
                NaviError naviError = DefaultErrors.instanceDestroyedError();
                if (callback != null) {
                    callback.onError(naviError);
                }
                return;
            }

            // If a session is marked active, startNavigation runs first. It hides overlays and
            // lock-car tracking, stops GPS and calls stopNavi before the new route is calculated.
            if (navigating) {
                startNavigation();
            }

            calculateRoute(passPoint, startPoint, waypoints, endPoint, callback);
        } else {
            MapSdkReporter.reportCustom(TAG, "startNavigation -> startPoint or endPoint is null");
            NaviError naviError = DefaultErrors.invalidError("invalid params");
            if (callback != null) {
                callback.onError(naviError);
            }
        }
    }


    /**
     * Resolves the SDK strategy and then issues one calculateDriveRoute call. Errors are reported
     * to the callback, to MapSdkReporter and to the time tracker. Route results themselves arrive
     * later through the controller, which now holds the callback.
     */
    private void calculateRoute(@Nullable List<GeoPoint2> passPoint, @NonNull PoiLatLng startPoint, @Nullable List<PoiLatLng> waypoints, @NonNull PoiLatLng endPoint, @Nullable NaviCallback callback) {
        String tag = "calculateRoute";
        MapSdkReporter.reportCustom(tag, "start calculate route");
        MapSdkReporter.reportSearchRouteStart(context, 1, platform);
        int amapStrategy = -1;
        String error = null;

        try {
            // Runs applyScene and the strategy conversion together, so an exception from either
            // leaves amapStrategy at -1 and keeps its message in error.
            applyScene(settings.getScene());
            amapStrategy = NaviConverter.mapRouteType(settings.getStrategy());
        } catch (Throwable e) {
            error = e.getLocalizedMessage();
            e.printStackTrace();
        }

        // A negative strategy covers both a throw and an unmapped strategy. In the unmapped case
        // error is still null, so the message ends in "failedReason:null".
        if (amapStrategy < 0) {
            MapSdkReporter.reportSearchRouteError(context, 1, platform, 30100, "unknown error");
            NaviError naviError = DefaultErrors.routeCalcRequestError("startCalculateDriveRoute failed ,failedReason:" + error);
            statistics.onSearchRouteError(naviError);
            if (callback != null) {
                callback.onError(naviError);
            }
            return;
        }

        // The callback is registered before onSuccess fires. onSuccess therefore only means the
        // request was accepted; a later false from calculateDriveRoute still sends onError to the
        // same callback.
        eventDispatcher.addStatusCallback(callback);

        if (callback != null) {
            callback.onSuccess();
        }

        List<NaviPoi> naviPoiListOfWayPoints = null;
        NaviPoi start = NaviConverter.toAmapPoi(startPoint);
        // A null waypoint list stays null and is passed to the SDK as null. An empty list becomes
        // an empty SafeArrayList.
        if (waypoints != null) {
            naviPoiListOfWayPoints = new SafeArrayList<>();
            for (PoiLatLng wayPoint : waypoints) {
                naviPoiListOfWayPoints.add(NaviConverter.toAmapPoi(wayPoint));
            }
        }
        NaviPoi endNaviPoi = NaviConverter.toAmapPoi(endPoint);
        boolean isSuccess;
        // With pass points the coordinate-list overload is used and POI data is dropped. For pass
        // points P1 and P2, start S, end E and waypoints W1 and W2, the three lists are [P1, P2,
        // S], [E] and [W1, W2].
        if (passPoint != null && !passPoint.isEmpty()) {
            List<NaviLatLng> passNaviList = new ArrayList<>();
            for (GeoPoint2 geoPoint : passPoint) {
                passNaviList.add(new NaviLatLng(geoPoint.latitude, geoPoint.longitude));
            }
            passNaviList.add(new NaviLatLng(start.getCoordinate().latitude, start.getCoordinate().longitude));

            List<NaviLatLng> wayNaviList = new ArrayList<>();
            wayNaviList.add(new NaviLatLng(endNaviPoi.getCoordinate().latitude, endNaviPoi.getCoordinate().longitude));

            List<NaviLatLng> endNaviLatLngList = new ArrayList<>();
            if (naviPoiListOfWayPoints != null && !naviPoiListOfWayPoints.isEmpty()) {
                for (NaviPoi poi : naviPoiListOfWayPoints) {
                    endNaviLatLngList.add(new NaviLatLng(poi.getCoordinate().latitude, poi.getCoordinate().longitude));
                }
            }

            isSuccess = aMapNavi.calculateDriveRoute(passNaviList, wayNaviList, endNaviLatLngList, amapStrategy);
        } else {
            isSuccess = aMapNavi.calculateDriveRoute(start, endNaviPoi, naviPoiListOfWayPoints, amapStrategy);
        }

        // A false return from the SDK is reported as a too-frequent-request error (code 30003),
        // whatever the SDK's actual reason.
        if (!isSuccess) {
            MapSdkReporter.reportSearchRouteError(context, 1, platform, 30003, "calculate route call too frequent");
            NaviError naviError = DefaultErrors.frequentRouteError();
            statistics.onSearchRouteError(naviError);
            if (callback != null) {
                callback.onError(naviError);
            }
        }
    }

    /**
     * Maps scene values 0, 1 and 2 to the SDK's NONE, PICKUP and TRANSPORT car-hailing types. A
     * null scene or any other value leaves the current SDK setting unchanged.
     */
    private void applyScene(NaviScene scene) {
        if (scene == null) {
            return;
        }

        switch (scene.getValue()) {
            case 0:
                aMapNavi.setAMapNaviOnlineCarHailingType(AMapNaviOnlineCarHailingType.NONE);
                break;
            case 1:
                aMapNavi.setAMapNaviOnlineCarHailingType(AMapNaviOnlineCarHailingType.PICKUP);
                break;
            case 2:
                aMapNavi.setAMapNaviOnlineCarHailingType(AMapNaviOnlineCarHailingType.TRANSPORT);
                break;
            default:
                break;
        }
    }

    @Override
    public void startNavigation() {
        // The tag and the body describe stopping a session: overlays and lock-car tracking are
        // turned off, GPS is stopped and stopNavi ends the SDK's guidance.
        String tag = "stopNavigation";

        MapSdkReporter.reportCustom(TAG, tag + " -> isDestroyed: " + this.destroyed);

        if (this.destroyed) {
            return;
        }

        if (aMapNavi == null) {
            MapSdkReporter.reportCustom(TAG, tag + " -> navigator is destroy");
            return;
        }

        // Clears the navigating flag and stops GPS before the views are reset.
        setLocationEnabled(false);

        for (AmapNaviProvider amapNaviProvider : naviViews) {
            if (amapNaviProvider != null) {
                NaviViewSetting naviViewSetting = amapNaviProvider.getNaviViewSetting();
                com.amap.api.navi.AMapNaviView mapNaviView = amapNaviProvider.getNaviView();

                // Only 3D-mode views with a live AMapNaviView are switched to overview with zero
                // tilt. The cast assumes such a view's setting object is an AMapNaviPresenter and
                // would throw ClassCastException otherwise.
                if (naviViewSetting != null && naviViewSetting.getMapMode() == NaviMapMode.NAVIGATION_3D && mapNaviView != null) {
                    mapNaviView.displayOverview();
                    AMapNaviPresenter presenter = (AMapNaviPresenter) naviViewSetting;
                    presenter.setTiltAngle(0);
                }
            }
        }

        aMapNavi.stopNavi();
    }

    @Override
    public boolean isNavigating() {
        if (this.destroyed) {
            return false;
        } else {
            // Treats an SDK navigation type of -1 as idle. Any other type counts as navigating.
            return aMapNavi != null ? aMapNavi.getNaviType() != -1 : false;
        }
    }

    @Override
    public boolean isRerouting() {
        return true;
    }

    @Override
    public boolean isPaused() {
        return true;
    }

    @Override
    public boolean isMuted() {
        return true;
    }

    @Override
    public boolean isOffRoute() {
        return true;
    }

    @Override
    public boolean isRouteValid() {
        // Despite its name, this method asks the SDK to switch parallel road with argument 1. It
        // returns true only when the request was sent, which requires the navigator to be alive
        // and setParallelRoadEnabled(true) to have been called.
        String tag = "switchParallelRoad";
        MapSdkReporter.reportCustom(TAG, tag);

        if (destroyed) {
            return false;
        }

        if (!parallelRoadEnabled) {
            return false;
        }

        // No null check on aMapNavi here. The destroyed check above is the only guard.
        aMapNavi.switchParallelRoad(1);
        return true;
    }

    @Override
    public boolean isGpsReady() {
        // Sends switchParallelRoad(2) gated by elevatedRoadEnabled, the counterpart of
        // isRouteValid's argument 1. It returns false if destroyed or not enabled.
        String tag = "switchElevatedRoad";
        MapSdkReporter.reportCustom(TAG, tag);
        MapLogger.debug(TAG + "-->" + tag + ", enableSwitchElevatedRoad: " + elevatedRoadEnabled);

        if (destroyed) {
            return false;
        }

        if (!elevatedRoadEnabled) {
            return false;
        }

        aMapNavi.switchParallelRoad(2);
        return true;
    }

    @Override
    public void setRoute(List<LatLng> list) {

    }

    @Override
    public void setSimulating(boolean simulating) {

    }

    /**
     * setSimulating is a no-op here, so this navigator never simulates.
     */
    @Override
    public boolean isSimulating() {
        return false;
    }

    @Override
    public void addNavigationListener(INavigationListener listener) {
        if (destroyed) {
            return;
        }

        // Registers the listener both with AmapNaviManager and with the controller. Removal
        // mirrors both steps and is not blocked by the destroyed flag, so listeners can still be
        // dropped after teardown.
        if (listener != null) {
            AmapNaviManager.addListener(listener);
            if (eventDispatcher != null) {
                eventDispatcher.addNaviListener(listener);
            }
        }
    }

    @Override
    public void removeNavigationListener(INavigationListener listener) {
        AmapNaviManager.removeListener(listener);
        if (eventDispatcher != null) {
            eventDispatcher.removeNaviListener(listener);
        }
    }

    @Override
    public void setRouteChooser(RouteChooser routeChooser) {
        if (destroyed) {
            return;
        }
        // A null chooser is passed through, which is how stopNavigation clears it.
        if (eventDispatcher != null) eventDispatcher.setRouteChooser(routeChooser);
    }

    @Override
    public void setRouteFilter(RouteFilter filter) {
        if (destroyed) {
            return;
        }

        if (eventDispatcher != null) eventDispatcher.setRouteFilter(filter);
    }

    @Override
    public NaviRouteInfo getRouteInfo() {
        if (destroyed) {
            return null;
        }
        // Returns null when destroyed or when the SDK has no current path. With a live controller,
        // the result is tagged with the controller's routeId.
        AMapNaviPath aMapNaviPath = aMapNavi.getNaviPath();
        if (aMapNaviPath != null) {
            if (eventDispatcher != null) {
                return NaviConverter.toRouteInfoWithTag(((AMapNavigationController) eventDispatcher).routeId, aMapNaviPath);
            }
            return NaviConverter.toRouteInfo(aMapNaviPath);
        }
        return null;
    }

    @Override
    public void addMapListener(EventListener eventListener) {
        if (destroyed) {
            return;
        }

        // Map listeners are stored in the controller as route callbacks.
        if (eventDispatcher != null) eventDispatcher.addRouteCallback(eventListener);
    }

    @Override
    public void removeMapListener(EventListener eventListener) {
        if (eventDispatcher != null) eventDispatcher.removeRouteCallback(eventListener);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void stopNavigation() {
        // Teardown. destroyed is set last because setRouteChooser and startNavigation below both
        // return early once it is true.
        String tag = "destroyFully";

        if (destroyed) {
            return;
        }
        MapSdkReporter.reportCustom(TAG, tag);

        if (eventDispatcher != null) {
            // Clears the status callback so a late SDK event cannot reach a caller's callback
            // after teardown.
            eventDispatcher.addStatusCallback((NaviCallback) null);
            setRouteChooser(null);
            eventDispatcher.unlockMap();
            aMapNavi.removeAMapNaviListener(eventDispatcher);
            eventDispatcher = null;
        }

        try {
            // Each attached view is paused before the list is emptied. An exception from any view
            // ends the loop, but the catch lets the rest of the teardown proceed.
            for (Iterator<AmapNaviProvider> it = naviViews.iterator(); it != null && it.hasNext(); ) {
                AmapNaviProvider amapNaviProvider = it.next();
                if (amapNaviProvider != null) {
                    amapNaviProvider.onPause();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        naviViews.clear();
        // naviViews is already empty, so this only clears the navigating flag, stops GPS and calls
        // stopNavi.
        startNavigation();
        // The shared SDK handle is released and the singleton is cleared, so a later getInstance
        // constructs a new navigator and SDK handle.
        AmapNaviManager.release();
        instance = null;
        context = null;
        destroyed = true;
    }

    @Override
    public boolean isMapReady() {
        return navigating;
    }

    /**
     * Starts or stops the session display: it sets the navigating flag, toggles route and car
     * overlays on each view, and starts or stops lock-car tracking.
     */
    @Override
    public void setLocationEnabled(boolean enable) {
        String tag = "setNavigationStatus";
        MapLogger.debug(TAG + " " + tag + " => started: " + enable);

        this.navigating = enable;

        for (AmapNaviProvider amapNaviProvider : naviViews) {
            if (amapNaviProvider != null) {
                // The cast is applied before the null check below. A null setting passes through
                // as null, but a non-null setting of another type would throw.
                AMapNaviPresenter amapNaviPresenter = (AMapNaviPresenter) amapNaviProvider.getNaviViewSetting();
                com.amap.api.navi.AMapNaviView mapNaviView = amapNaviProvider.getNaviView();

                if (mapNaviView != null) {
                    mapNaviView.setRouteOverlayVisible(enable);
                    mapNaviView.setCarOverlayVisible(enable);
                }

                if (enable) {
                    amapNaviProvider.getLockCar().start();

                    if (amapNaviPresenter != null) {
                        // Re-applies each view's map mode only when turning on, after lock-car
                        // tracking has started.
                        amapNaviPresenter.refreshMapMode();
                    }
                } else {
                    amapNaviProvider.getLockCar().stop();
                }
            }
        }

        // GPS is stopped only on disable. Enabling does not start it here.
        if (aMapNavi != null && !enable) {
            aMapNavi.stopGPS();
        }

    }

    public void setParallelRoadEnabled(boolean enabled) {
        this.parallelRoadEnabled = enabled;
    }

    public void setElevatedRoadEnabled(boolean enabled) {
        this.elevatedRoadEnabled = enabled;
    }

    /**
     * Only locations whose provider is "mock" are fed to the SDK as extra GPS data; others just
     * switch extra-GPS mode off. It returns true for any non-null location while alive, whether or
     * not the location was forwarded.
     */
    @Override
    public boolean updateLocation(NaviLocation loc, int type, String provider) {
        if (destroyed) {
            return false;
        }

        if (loc == null) {
            return false;
        }

        boolean mock = applyMockProvider(loc.getProvider());
        if (mock) {
            // Coordinate system 0 is sent with SDK type 1, and any other value with type 2.
            if (loc.coordinateSystem == 0) {
                aMapNavi.setExtraGPSData(1, loc);
            } else {
                aMapNavi.setExtraGPSData(2, loc);
            }
        }
        return true;
    }

    /**
     * Turns the SDK's extra-GPS mode on for "mock" and off for anything else, including null. It
     * calls the SDK only on a change, using the cached useExtraGps value.
     */
    private boolean applyMockProvider(String provider) {
        if ("mock".equals(provider)) {
            if (!useExtraGps) {
                useExtraGps = true;
                aMapNavi.setIsUseExtraGPSData(true);
            }
            return true;
        } else {
            if (useExtraGps) {
                useExtraGps = false;
                aMapNavi.setIsUseExtraGPSData(false);
            }
            return false;
        }
    }

    @Override
    public boolean isStarted() {
        return destroyed;
    }

    @Override
    public AbstractMapView.Platform getPlatform() {
        return platform;
    }

    /**
     * Also pushes the platform into the controller so its reports match. After teardown the
     * controller is gone and only the field is updated.
     */
    @Override
    public void setPlatform(AbstractMapView.Platform platform) {
        this.platform = platform;
        if (eventDispatcher != null)
            ((AMapNavigationController) eventDispatcher).mapPlatform = this.platform;
    }

    @Override
    public boolean sendMessage(String namespace, int key, String value) {
        return false;
    }

    public Context getContext() {
        return context;
    }
}
