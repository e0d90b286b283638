package com.meituan.qcs.android.navi.tencent;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.android.map.AbstractMapView;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.navi.base.NaviSceneSettings;
import com.meituan.qcs.android.navi.base.NaviView2;
import com.meituan.qcs.android.navi.base.callback.EventListener;
import com.meituan.qcs.android.navi.base.callback.INavigationListener;
import com.meituan.qcs.android.navi.base.callback.NaviCallback;
import com.meituan.qcs.android.navi.base.callback.RouteCallback;
import com.meituan.qcs.android.navi.base.entry.GeoPoint2;
import com.meituan.qcs.android.navi.base.entry.NaviError;
import com.meituan.qcs.android.navi.base.entry.NaviLocation;
import com.meituan.qcs.android.navi.base.entry.NaviRouteInfo;
import com.meituan.qcs.android.navi.base.entry.PoiLatLng;
import com.meituan.qcs.android.navi.base.entry.Size2;
import com.meituan.qcs.android.navi.base.gpsprovider.GpsProvider;
import com.meituan.qcs.android.navi.base.gpsprovider.LocationProvider;
import com.meituan.qcs.android.navi.base.report.MapSdkReporter;
import com.meituan.qcs.android.navi.base.statistics.NaviTimeTracker;
import com.meituan.qcs.android.navi.base.strategy.chooser.RouteChooser;
import com.meituan.qcs.android.navi.base.strategy.filter.RouteFilter;
import com.meituan.qcs.android.navi.base.util.DefaultErrors;
import com.meituan.qcs.android.navi.tencent.util.NaviModelConverter;
import com.tencent.map.navi.TencentRouteSearchCallback;
import com.tencent.map.navi.car.TencentCarNaviManager;
import com.tencent.map.navi.data.NaviPoi;
import com.tencent.map.navi.data.NavigationData;
import com.tencent.map.navi.data.RouteData;
import com.tencent.map.navi.data.TrafficItem;
import com.tencent.navi.surport.logutil.TLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The Tencent navigator: plans routes through the Tencent car navigation manager, lets the route
 * filter and chooser pick the one to drive, starts and stops guidance (real or simulated), feeds
 * it locations, and hands the manager's events to the app through NaviEventDispatcher. One
 * context per process (TencentNaviManager2); the navi views attached to it show the guidance.
 */
public final class NaviContext implements TencentNavigator {

    private static final String TAG = "NaviContext";

    final Context reportId;
    AbstractMapView.Platform reportType = AbstractMapView.Platform.NATIVE;
    final List<TencentNaviViewProvider> viewProviders = new CopyOnWriteArrayList<>();
    final NaviSceneSettings sceneSettings;
    /** Whether the car is on a road with a parallel main/side road, and on an elevated one. */
    boolean isMainSideRoad;
    boolean isBridgeRoad;
    /** Where the current route starts; its own fix (location) is used when guidance starts. */
    PoiLatLng startPosition;
    NaviRouteInfo currentRoute;

    private final TencentCarNaviManager naviManager;
    private final NaviEventDispatcher dispatcher;
    private final NaviTimeTracker statistics;

    private RouteFilter routeFilter;
    private RouteChooser routeChooser;
    private GpsProvider gpsProvider;
    private LocationProvider locationProvider;
    private boolean locationEnabled = true;
    private List<NaviRouteInfo> routes = new ArrayList<>();
    private volatile boolean navigating;
    private volatile boolean simulating;
    private volatile boolean started;
    private volatile boolean rerouting;
    private volatile boolean offRoute;
    private volatile boolean carLocked;
    private volatile boolean destroyed;
    private NaviLocation lastLocation;
    private int zoomLevel = -1;

    public NaviContext(Context context, NaviTimeTracker statistics) {
        this.reportId = context;
        this.statistics = statistics;
        this.naviManager = new TencentCarNaviManager(context);
        this.dispatcher = new NaviEventDispatcher(this, statistics);
        this.naviManager.addTencentNaviCallback(dispatcher);
        this.sceneSettings = new TencentNaviState(this, dispatcher);
    }

    // ---- state kept for the event dispatcher ----

    TencentCarNaviManager getNaviManager() {
        return naviManager;
    }

    @NonNull
    @Override
    public TencentCarNaviManager getCarNaviManager() {
        return naviManager;
    }

    void setNavigating(boolean navigating) {
        this.navigating = navigating;
        if (navigating) {
            offRoute = false;
            rerouting = false;
        }
    }

    void setCarLocked(boolean locked) {
        this.carLocked = locked;
    }

    boolean isCarLocked() {
        return carLocked;
    }

    /** Arrived: guidance ends, the route stays until cleared. */
    void handleArrival() {
        started = false;
        navigating = false;
    }

    void clearRouteState() {
        currentRoute = null;
        routes = new ArrayList<>();
        startPosition = null;
    }

    void clearNaviState() {
        navigating = false;
        started = false;
        rerouting = false;
        offRoute = false;
        carLocked = false;
    }

    /** A location made up by the dispatcher (the start point) to begin guidance before the first fix. */
    void updateMockLocation(NaviLocation location) {
        lastLocation = location;
    }

    // ---- Navigator ----

    @Override
    public boolean isNavigating() {
        return navigating;
    }

    @Override
    public void setSimulating(boolean isSimulating) {
        this.simulating = isSimulating;
    }

    @Override
    public boolean isSimulating() {
        return simulating;
    }

    @Override
    public void setGpsProvider(GpsProvider gpsProvider) {
        this.gpsProvider = gpsProvider;
    }

    @Override
    public void planRoute(@NonNull LatLng startPoint, @NonNull LatLng endPoint, @Nullable NaviCallback callback) {
        search(toPoi(startPoint), null, toPoi(endPoint), callback);
    }

    @Override
    public void planRoute(@NonNull LatLng startPoint, @NonNull LatLng endPoint, @Nullable RouteCallback callback) {
        search(toPoi(startPoint), null, toPoi(endPoint), callback);
    }

    @Override
    public void planRoute(@NonNull PoiLatLng startPoint, @NonNull PoiLatLng endPoint, @Nullable NaviCallback callback) {
        startPosition = startPoint;
        search(startPoint, null, endPoint, callback);
    }

    @Override
    public void planRoute(@NonNull PoiLatLng startPoint, @NonNull PoiLatLng endPoint, @Nullable RouteCallback callback) {
        startPosition = startPoint;
        search(startPoint, null, endPoint, callback);
    }

    @Override
    public void planRouteWithWaypoints(@NonNull PoiLatLng startPoint, @Nullable List<PoiLatLng> wayPointList,
            @NonNull PoiLatLng endPoint, @Nullable NaviCallback callback) {
        startPosition = startPoint;
        search(startPoint, wayPointList, endPoint, callback);
    }

    @Override
    public void planRouteWithWaypoints(@NonNull PoiLatLng startPoint, @Nullable List<PoiLatLng> wayPointList,
            @NonNull PoiLatLng endPoint, @Nullable RouteCallback callback) {
        startPosition = startPoint;
        search(startPoint, wayPointList, endPoint, callback);
    }

    /** The track points (geoPoints) are not used by the Tencent search; the route is planned through the way points. */
    @Override
    public void planMultiRoute(@Nullable List<GeoPoint2> geoPoints, @NonNull PoiLatLng startPoint,
            @Nullable List<PoiLatLng> wayPointList, @NonNull PoiLatLng endPoint, @Nullable NaviCallback callback) {
        planRouteWithWaypoints(startPoint, wayPointList, endPoint, callback);
    }

    @Override
    public void planMultiRoute(@Nullable List<GeoPoint2> geoPoints, @NonNull PoiLatLng startPoint,
            @Nullable List<PoiLatLng> wayPointList, @NonNull PoiLatLng endPoint, @Nullable RouteCallback callback) {
        planRouteWithWaypoints(startPoint, wayPointList, endPoint, callback);
    }

    private static PoiLatLng toPoi(LatLng latLng) {
        return latLng instanceof PoiLatLng ? (PoiLatLng) latLng : new PoiLatLng(latLng.latitude, latLng.longitude);
    }

    private void search(PoiLatLng start, @Nullable List<PoiLatLng> wayPoints, PoiLatLng end, @Nullable final NaviCallback callback) {
        if (destroyed) {
            fail(callback, DefaultErrors.instanceDestroyedError());
            return;
        }
        if (start == null || end == null) {
            fail(callback, DefaultErrors.invalidError("start or end point is null"));
            return;
        }
        // onSuccess is this interface's search start, onCancel its search completion.
        if (callback != null) {
            callback.onSuccess();
        }
        statistics.markSearchRouteStart();
        MapSdkReporter.reportSearchRoute(reportId, 2, reportType);
        NaviPoi from = NaviModelConverter.toNaviPoi(start);
        NaviPoi to = NaviModelConverter.toNaviPoi(end);
        ArrayList<NaviPoi> passPoints = wayPoints == null ? null : NaviModelConverter.toNaviPoints(wayPoints);
        // A refused key is reported to the search callback and then thrown: it is reported once.
        final boolean[] failureReported = new boolean[1];
        try {
            naviManager.searchRoute(from, to, passPoints, null, new TencentRouteSearchCallback() {
                @Override
                public void onRouteSearchSuccess(ArrayList<RouteData> found) {
                    statistics.recordCalculateRouteTime();
                    onRoutesFound(NaviModelConverter.toRouteInfos(found), callback);
                }

                @Override
                public void onRouteSearchFailure(int errorCode, String errorMessage) {
                    failureReported[0] = true;
                    NaviError error = new NaviError(errorCode, errorMessage);
                    statistics.onSearchRouteError(error);
                    fail(callback, error);
                }
            });
        } catch (Exception e) {
            TLog.e(TAG, 1, "search route failed", e);
            if (!failureReported[0]) {
                fail(callback, DefaultErrors.routeCalcRequestError(String.valueOf(e.getMessage())));
            }
        }
    }

    private void onRoutesFound(List<NaviRouteInfo> found, @Nullable final NaviCallback callback) {
        List<NaviRouteInfo> candidates = found == null ? new ArrayList<NaviRouteInfo>() : new ArrayList<>(found);
        if (routeFilter != null) {
            routeFilter.filter(candidates);
        }
        if (candidates.isEmpty()) {
            fail(callback, DefaultErrors.searchFailedError());
            return;
        }
        routes = candidates;
        if (callback instanceof RouteCallback) {
            ((RouteCallback) callback).onRoutesReceived(new ArrayList<>(candidates));
        }
        RouteChooser chooser = routeChooser == null ? RouteChooser.FIRST_ROUTE : routeChooser;
        statistics.markChooseRouteStart();
        chooser.choose(candidates, new RouteChooser.ChooseCallback() {
            @Override
            public void accept(NaviRouteInfo chosen) {
                statistics.recordChooseRouteTime();
                if (chosen == null) {
                    fail(callback, DefaultErrors.generalError("no route chosen"));
                    return;
                }
                currentRoute = chosen;
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
    }

    private static void fail(@Nullable NaviCallback callback, NaviError error) {
        if (callback != null) {
            callback.onError(error);
        }
    }

    /** Starts guidance on the chosen route (the first one when none was chosen), simulated when set so. */
    @Override
    public void startNavigation() {
        if (destroyed || navigating) {
            return;
        }
        int index = routes.indexOf(currentRoute);
        try {
            if (simulating) {
                naviManager.startSimulateNavi(Math.max(index, 0));
            } else if (currentRoute != null && currentRoute.routeName != null) {
                naviManager.startNaviWithRouteID(currentRoute.routeName);
            } else {
                naviManager.startNavi(Math.max(index, 0));
            }
            started = true;
            MapSdkReporter.reportNaviStart(reportId, 2, reportType);
        } catch (Exception e) {
            TLog.e(TAG, 1, "start navigation failed", e);
            started = false;
        }
    }

    @Override
    public void stopNavigation() {
        if (simulating) {
            naviManager.stopSimulateNavi();
        } else {
            naviManager.stopNavi();
        }
        clearNaviState();
    }

    @Override
    public void setRouteFilter(RouteFilter filter) {
        this.routeFilter = filter;
    }

    @Override
    public void setRouteChooser(RouteChooser chooser) {
        this.routeChooser = chooser;
    }

    /** A route given as points replaces the current route (it is shown, not searched). */
    @Override
    public void setRoute(List<LatLng> route) {
        if (route == null || route.isEmpty()) {
            currentRoute = null;
            return;
        }
        NaviRouteInfo info = new NaviRouteInfo();
        info.pathPoints = new ArrayList<>(route);
        currentRoute = info;
    }

    @Override
    public boolean isGpsReady() {
        return lastLocation != null;
    }

    @Nullable
    @Override
    public NaviRouteInfo getRouteInfo() {
        return currentRoute;
    }

    @Override
    public boolean isRouteValid() {
        return currentRoute != null && currentRoute.pathPoints != null && !currentRoute.pathPoints.isEmpty();
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    public boolean isPaused() {
        return started && !navigating;
    }

    @Override
    public boolean isMuted() {
        return dispatcher.gpsWeak;
    }

    @Override
    public boolean isRerouting() {
        return rerouting;
    }

    @Override
    public boolean isOffRoute() {
        return offRoute;
    }

    @Override
    public void addNavigationListener(INavigationListener navigationListener) {
        dispatcher.addNavigationListener(navigationListener);
    }

    @Override
    public void removeNavigationListener(INavigationListener navigationListener) {
        dispatcher.removeNavigationListener(navigationListener);
    }

    @NonNull
    @Override
    public NaviSceneSettings getNaviSettings() {
        return sceneSettings;
    }

    // ---- MapNavigator ----

    @Override
    public void setPlatform(AbstractMapView.Platform platform) {
        this.reportType = platform;
    }

    @Override
    public AbstractMapView.Platform getPlatform() {
        return reportType;
    }

    @Override
    public void attachNaviView(NaviView2 naviView) {
        if (!(naviView instanceof TencentNaviViewProvider) || viewProviders.contains(naviView)) {
            return;
        }
        TencentNaviViewProvider provider = (TencentNaviViewProvider) naviView;
        viewProviders.add(provider);
        naviManager.addNaviView(provider.getCarNaviView());
    }

    @Override
    public void detachNaviView(NaviView2 naviView) {
        if (naviView instanceof TencentNaviViewProvider && viewProviders.remove(naviView)) {
            naviManager.removeNaviView(((TencentNaviViewProvider) naviView).getCarNaviView());
        }
    }

    @Override
    public void addMapListener(EventListener listener) {
        dispatcher.addNaviCallback(listener);
    }

    @Override
    public void removeMapListener(EventListener listener) {
        dispatcher.removeNaviCallback(listener);
    }

    /** A fix from the host goes to the guidance engine while locations are enabled. */
    @Override
    public boolean updateLocation(NaviLocation location, int code, String message) {
        if (location == null || !locationEnabled || destroyed) {
            return false;
        }
        lastLocation = location;
        naviManager.updateLocation(NaviModelConverter.toGpsLocation(location), code, message);
        dispatcher.updateLocation2(location);
        return true;
    }

    @Override
    public void setLocationProvider(@Nullable LocationProvider provider) {
        this.locationProvider = provider;
    }

    @Override
    public void setLocationEnabled(boolean enabled) {
        this.locationEnabled = enabled;
    }

    /** The Tencent navigator takes no host messages. */
    @Override
    public boolean sendMessage(String path, int flag, String message) {
        TLog.i(TAG, 1, "message not handled: " + path);
        return false;
    }

    @Override
    public boolean isMapReady() {
        return !viewProviders.isEmpty();
    }

    @Override
    public void destroy() {
        if (destroyed) {
            return;
        }
        if (navigating || started) {
            stopNavigation();
        }
        naviManager.removeTencentNaviCallback(dispatcher);
        dispatcher.release();
        viewProviders.clear();
        clearRouteState();
        destroyed = true;
        TencentNaviManager2.reset();
    }

    // ---- TencentNavigator ----

    @Override
    public void setZoom(int zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    @Override
    public void updateTrafficItems(int startIndex, int endIndex, ArrayList<TrafficItem> items) {
        if (items == null) {
            return;
        }
        ArrayList<Size2> overlays = new ArrayList<>();
        for (TrafficItem item : items) {
            if (item != null && item.getToIndex() >= startIndex && (endIndex < 0 || item.getFromIndex() <= endIndex)) {
                overlays.add(NaviModelConverter.toTrafficInfo(item));
            }
        }
        dispatcher.updateRouteItems(startIndex, overlays);
    }

    @Override
    public void setCarIconBitmap(Bitmap iconBitmap) {
        dispatcher.setCarIcon(iconBitmap);
    }

    @Override
    public void applyNavigationData(NavigationData naviData) {
        dispatcher.updateNavigationData(naviData);
    }

    @Override
    public void setSpeedLimit(int progress) {
        dispatcher.setProgress(progress);
    }

    @Override
    public void setDestinationBitmap(Bitmap iconBitmap) {
        dispatcher.setDestinationIcon(iconBitmap);
    }

    @Override
    public void startNavi() {
        startNavigation();
    }

    @Override
    public void stopNavi() {
        stopNavigation();
    }

    /** The enlarged junction view shows (1) or hides (0). */
    @Override
    public void showEnlargedIntersection(Bitmap bitmap) {
        for (INavigationListener l : listeners()) {
            l.onExpEnlargementMapStatus(1);
        }
    }

    @Override
    public void hideEnlargedIntersection() {
        for (INavigationListener l : listeners()) {
            l.onExpEnlargementMapStatus(0);
        }
    }

    /** The lane guide shows (1) or hides (0). */
    @Override
    public void showGuidedLane(Bitmap bitmap) {
        for (INavigationListener l : listeners()) {
            l.onLaneGuideChanged(1);
        }
    }

    @Override
    public void hideGuidedLane() {
        for (INavigationListener l : listeners()) {
            l.onLaneGuideChanged(0);
        }
    }

    /** GPS strength 0 (none) to 3 (strong); below 2 counts as weak. */
    @Override
    public void updateGpsSignalLevel(int level) {
        dispatcher.setVoiceVolume(level);
    }

    private Iterable<INavigationListener> listeners() {
        return new ArrayList<>(dispatcher.listeners);
    }
}
