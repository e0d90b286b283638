/*
 * Base navigation session controller: it starts and stops guidance, feeds location fixes through a
 * route matcher into a guidance engine, and fans engine results out to registered views, callbacks
 * and listeners through a shared dispatcher. A session runs from startNavi2 through
 * changeRouteInternal to stopNavi2, while naviState gates which engine and GPS callbacks still
 * take effect. Locations come either from the built-in matcher or, when useExtraLocationData is
 * false, from an external location manager whose fixes enter through handleGpsLocation. View add
 * and remove requests from other threads are posted to the main looper as small Runnable tasks, so
 * view lists are only touched there. Subclasses supply the engine through startNaviEngine.
 */
package com.tencent.map.navi;

import navi.auth.KeyAuthenticator;
import app.download.DownloadManager2;
import app.navi.guidance.EngineListener;
import app.navi.guidance.GuideInfo;
import app.navi.guidance.IntersectionInfo;
import app.navi.guidance.MatchedPoint;
import app.navi.guidance.WalkEngine;
import navi.reflux.RefluxRecorder;
import navi.imagerender.IntersectionEnlarger;
import navi.imagerender.LaneBitmapFactory;
import app.gps.location.GpsListener;
import app.gps.location.GpsLocationManager;
import app.gps.location.LocationResult;
import app.gps.location.ResultListener;
import app.gps.location.StatusListener;
import app.navi.route.RouteData2;
import app.navi.route.RouteDataAccessor;
import app.navi.route.RouteSearchResult;
import app.navi.route.RouteSectionInfo;
import app.navi.route.RouteTrafficEvent;
import app.sensor.fusion.FusionController;
import app.sensor.fusion.OrientationSource;
import app.sensor.fusion.RotationSensorFusion;
import app.navi.route2.TrafficBuilder;
import app.navi.device.DeviceStateUtil;
import app.navi.device.LogInitializer;
import app.navi.device.NaviUtil;
import app.navi.device.StringUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;

import com.tencent.map.ama.navigation.data.NaviMessage;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.navi.bugly.BuglyHelper;
import com.tencent.map.navi.car.RouteHolder;
import com.tencent.map.navi.data.AttachedLocation;
import com.tencent.map.navi.data.GpsLocation;
import com.tencent.map.navi.data.NaviTts;
import com.tencent.map.navi.data.NavigationData;
import com.tencent.map.navi.data.RouteData;
import com.tencent.map.navi.data.RouteTrafficStatus;
import com.tencent.map.navi.data.TrafficItem;
import com.tencent.map.navi.feedback.screen.percentor.UploadPercentor;
import com.tencent.map.navi.support.MapCacheCleaner;
import com.tencent.map.navi.support.NaviLogManager;
import com.tencent.map.navi.tlocation.ITNKLocationCallBack;
import com.tencent.map.navi.tlocation.TNKLocationManager;
import com.tencent.map.navi.tlocation.converter.LocationConverter;
import com.tencent.map.search.ApiUrls;
import com.tencent.map.ui.NaviMapView;
import com.tencent.map.voice.TtsHelper;
import com.tencent.navi.surport.logutil.TLog;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMapOptions;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Abstract manager that is at once the guidance engine's listener, the GPS matcher's listener and
 * the map action callback, so every engine, GPS or map event for the session lands on one of its
 * overrides.
 */
public abstract class TencentNaviManager
        implements EngineListener, GpsListener, NaviMapActionCallback {
    /**
     * 车联网接口
     */
    public RouteHolder carNaviManager;

    /**
     * 导航adapter
     */
    public TencentNaviAdapter mAdapter;

    /**
     * Holds the application context, not the caller's, so the manager does not keep an activity
     * alive.
     */
    protected Context mContext;
    /**
     * 初始化标志
     */
    private static boolean initialized;
    /**
     * Index into naviRouteList of the route chosen in startNavi2; changeRoute does not update it.
     */
    public int currentRouteIndex;
    /**
     * Session state read across threads: 1 is set on start and route change, 2 on leaving the
     * route, 3 on stop. isNavigating treats 1 and 2 as active.
     */
    volatile public int naviState;

    public WalkEngine naviEngine;
    /**
     * Latest matcher result, refreshed on every external fix and replayed into the engine when the
     * route is changed.
     */
    public LocationResult lastLocation;
    protected GpsLocationManager routeMatcher;
    /**
     * Last matched point from the engine; getAttachedIndex reads its prePointIndex and falls back
     * to 0 while it is null.
     */
    protected MatchedPoint mAttached;
    protected RefluxRecorder trafficCalculator;
    protected RouteData2 startRoute;
    protected RouteData2 selectedRoute;
    /**
     * Candidate routes; must be set and non-empty before startNavi2, and findRouteById and
     * getRouteInfoList iterate it directly.
     */
    public ArrayList<RouteDataAccessor> naviRouteList;
    /**
     * 导航回调列表
     */
    public ArrayList<TencentNaviCallback> naviCallbacks = new ArrayList<TencentNaviCallback>();
    /**
     * 导航监听列表
     */
    public ArrayList<TencentNaviListener> naviListeners = new ArrayList<TencentNaviListener>();
    /**
     * 导航场景
     */
    protected int mNaviScene = 1;
    /**
     *是否显示备选路线
     */
    public boolean showBackupRoutes = false;


    protected IntersectionEnlarger naviGuide;
    protected NaviDispatcher naviViewManager;
    protected int naviSettingMode;

    protected Bitmap naviBitmap;
    /**
     * Last traffic events per section name, stored by onRouteTrafficUpdate.
     */
    protected HashMap<String, ArrayList<RouteTrafficEvent>> routeSegmentsMap = new HashMap<String, ArrayList<RouteTrafficEvent>>();

    protected boolean useExtraLocationData = true;
    protected boolean extraLocationEnabled = true;
    protected boolean isDefaultRes = true;
    protected int routeProgressIndex = 0;
    protected ITNKLocationCallBack tnkLocationCallback;
    protected NavigationData naviData = new NavigationData();
    /**
     * Distance covered on routes already left behind, added to each new route's totals so traffic
     * bars cover the whole trip; reset to 0 in startNavi2.
     */
    protected AtomicInteger walkedDistance = new AtomicInteger(0);
    /**
     * Written elsewhere and read by updateWalkedDistance; the difference between total and remain
     * is the part of the current route already driven.
     */
    protected volatile int currentRouteTotalDistance = 0;
    protected volatile int currentRouteRemainDistance = 0;
    protected int naviSource = 1;
    /**
     * Guards the arrival announcement so it is spoken at most once per route; cleared on start,
     * route change and stop.
     */
    protected boolean arrivalAnnounced = false;
    /**
     * Views added by the caller; null when none remain, so initNaviViewManager and clearNaviViews
     * check for null first.
     */
    private ArrayList<INaviView> naviViews;
    private FusionController sensorHeadingManager;
    private boolean internalTtsEnabled = false;
    protected TNKLocationManager tnkLocationManager;

    /**
     * Copied to the dispatcher as its extra flag and chosen in startNavi2; also decides the
     * matcher mode and whether sensors and the external location feed are used.
     */
    protected boolean simulateMode = false;

    public TencentNaviManager(Context context) {
        // getApplicationContext can return null in some contexts; then the rest of setup is
        // skipped and the object stays without context.
        mContext = context.getApplicationContext();

        if (mContext == null) {
            return;
        }

        // Scales are computed from screen density only while still at their initial 1.0; for
        // example densityDpi 480 gives smallScale 320/480 ≈ 0.667 and largeScale 480/480 = 1.0.
        if (NaviUtil.smallScale == 1f) {
            NaviUtil.smallScale = 320f / mContext.getResources().getDisplayMetrics().densityDpi;
        }

        if (NaviUtil.largeScale == 1f) {
            NaviUtil.largeScale = 480f / mContext.getResources().getDisplayMetrics().densityDpi;
        }
        //Log System
        LogInitializer.initLog(context);
        if (initialized) {
            return;
        }
        initialized = true;

        {
            // A throwaway map view is built with the device id as user id; its construction is
            // what the one-time setup needs here, the instance itself is not kept.
            TencentMapOptions options = new TencentMapOptions();
            options.setCustomUserID(TencentNavi.getDeviceId(mContext));
            new MapView(mContext, options);
        }

        BuglyHelper.init(context);
        NaviLogManager.getInstance().init(mContext);
        if (ApiUrls.debugEnabled) {
            // Cache cleaning only happens in debug builds of the URL config.
            new MapCacheCleaner(mContext).clean();
        }
        // Key authentication runs last, after logging and crash reporting are ready.
        new KeyAuthenticator(mContext).authenticate();
    }

    /**
     * Prepares a map view that joins mid-session: tells it guidance started and draws all
     * candidate routes with the selected one named. Callers only pass NaviMapView instances, since
     * the cast would fail otherwise.
     */
    private void initViewForNavi(INaviView view) {
        NaviMapView mapView = (NaviMapView) view;
        mapView.onStartNavi();
        ArrayList<RouteData2> routes = getRouteInfoList();
        if (selectedRoute != null && routes != null) {
            mapView.onShowRoutes(routes, selectedRoute.routeName);
        }
    }

    /**
     * Ignores null and duplicates (by equals via indexOf); a new listener also rebuilds the
     * dispatcher so it picks up the updated list.
     */
    protected void addNaviListener(TencentNaviListener listener) {
        if (listener == null) {
            return;
        }
        if (naviListeners.indexOf(listener) == -1) {
            naviListeners.add(listener);
            initNaviViewManager();
        }
    }

    /**
     * Detaches callbacks before removing views and releasing, so nothing is dispatched to views
     * being torn down; the field is nulled so later calls create a fresh dispatcher.
     */
    final void releaseNaviView() {
        if (naviViewManager != null) {
            naviViewManager.setCallbacks(null);
            naviViewManager.removeAllNaviViews();//移除所有view
            naviViewManager.release();
            naviViewManager = null;
        }
    }

    /**
     * Dispatcher release touches views, so it must run on the main thread; from any other thread
     * it is queued and runs later, after this method has returned.
     */
    private void releaseNaviViewSafely() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            releaseNaviView();
        } else {
            new Handler(Looper.getMainLooper()).post(new ReleaseNaviViewTask(this));
        }
    }

    /**
     * Besides detaching all views from the dispatcher, destroys each map view the caller added and
     * drops the list, so those views cannot be reused afterwards.
     */
    final void clearNaviViews() {
        if (naviViewManager != null) {
            naviViewManager.removeAllNaviViews();
        }
        if (naviViews != null && naviViews.size() > 0) {
            for (INaviView naviView : naviViews) {
                if (naviView instanceof NaviMapView) {
                    ((NaviMapView) naviView).destroy();
                }
            }
            naviViews.clear();
        }
        naviViews = null;
    }

    /**
     * Re-pushes the now empty list so the dispatcher stops calling the removed callbacks.
     */
    private void clearNaviCallbacks() {
        if (naviCallbacks != null) {
            naviCallbacks.clear();
        }
        if (naviViewManager != null) {
            naviViewManager.setCallbacks(naviCallbacks);
        }
    }

    /**
     * Same main-thread rule as release: off the main thread the add is posted and happens
     * asynchronously.
     */
    public void addNaviView(final INaviView view) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            addNaviViewInternal(view);
        } else {
            new Handler(Looper.getMainLooper()).post(new AddNaviViewTask(this, view));
        }
    }

    /**
     * Null and duplicate callbacks are ignored; a new one triggers initNaviViewManager so the
     * dispatcher sees it.
     */
    protected void addTencentNaviCallback(TencentNaviCallback callback) {
        if (callback != null) {
            if (naviCallbacks.indexOf(callback) == -1) {
                naviCallbacks.add(callback);
                initNaviViewManager();
            }
        }
    }

    /**
     * Linear search by route name; returns null when no accessor matches.
     */
    protected RouteData2 findRouteById(String routeId) {
        for (int i = 0; i < naviRouteList.size(); i++) {
            RouteDataAccessor accessor = naviRouteList.get(i);
            if (accessor.getRouteName().equals(routeId)) {
                return accessor.routeData;
            }
        }
        return null;
    }

    /**
     * Speaks a GPS-lost message only while a dispatcher exists, since handleVoiceBroadcast needs
     * it.
     */
    @Override
    public void onGpsLost() {
        if (naviViewManager == null) {
            return;
        }
        NaviMessage message = new NaviMessage();
        message.text = "GPS信号丢失";
        handleVoiceBroadcast(message);
    }

    /**
     * Forwards a low-confidence fix to views as an attached location marked invalid. The timestamp
     * is divided by 1000 and truncated, e.g. 12345678 becomes 12345.
     */
    @Override
    public void onLowConfLocation(LocationResult location) {
        AttachedLocation attachedLocation = new AttachedLocation();
        attachedLocation.setTime((long) (location.timestamp / 1000.0));
        attachedLocation.setLongitude(location.longitude);
        attachedLocation.setLatitude(location.latitude);
        attachedLocation.setAltitude(location.altitude);
        attachedLocation.setAccuracy((float) location.accuracy);
        attachedLocation.setProvider(location.provider);
        attachedLocation.setDirection((float) location.bearing);
        attachedLocation.setVelocity((float) location.velocity);
        attachedLocation.setValid(false);
        TLog.d("[navisdk_carnavi]", 1, "onGetInvalidLocation:" + attachedLocation.toString());

        if (naviViewManager != null) {
            naviViewManager.onUpdateAttachedLocation(attachedLocation);
        }
    }

    /**
     * 0 doubles as the default before any match arrives.
     */
    protected int getAttachedIndex() {
        return mAttached != null ? mAttached.prePointIndex : 0;
    }

    public RouteData getCurrentRouteData() {
        return NaviUtil.toRouteData(selectedRoute);
    }

    /**
     * Builds a fresh list of the raw route data, in naviRouteList order, on each call; the
     * capacity of 5 is only an initial size.
     */
    public ArrayList<RouteData2> getRouteInfoList() {
        ArrayList<RouteData2> routes = new ArrayList<>(5);
        for (RouteDataAccessor accessor : naviRouteList) {
            routes.add(accessor.routeData);
        }
        return routes;
    }

    /**
     * Creates the dispatcher on demand and re-applies everything it needs: init, simulate flag,
     * each known view, callbacks and listeners. Callers run it whenever one of those lists grows.
     */
    protected void initNaviViewManager() {
        if (naviViewManager == null) {
            naviViewManager = new NaviDispatcher();
        }
        naviViewManager.init();
        naviViewManager.setExtraFlag(simulateMode);
        if (naviViews != null) {
            for (INaviView naviView : naviViews) {
                naviViewManager.addNaviView(naviView);
            }
        }
        naviViewManager.setCallbacks(naviCallbacks);
        naviViewManager.setListeners(naviListeners);
    }

    /**
     * Pushes the selected route's traffic to views, with already walked distance drawn as an extra
     * leading segment. Example: walked 1800 and routeDistance 5000 give a first item of 1800 with
     * traffic 3 spanning index -1 to 0, and a total of 6800.
     */
    protected void updateTrafficStatus() {
        if (naviViewManager == null) {
            return;
        }
        if (carNaviManager == null) {
            return;
        }
        RouteData2 routeData = carNaviManager.getSelectedRoute();
        // Requires the holder to have a selected route, as its fields are read without a null
        // check.
        RouteTrafficStatus routeTrafficStatus = NaviUtil.toRouteTrafficStatus(routeData);
        int walked = walkedDistance.get();

        // Copied into a new list so prepending the walked item does not change the route's own
        // traffic list.
        ArrayList<TrafficItem> trafficItems = new ArrayList<TrafficItem>();
        if (routeData.trafficItems != null) {
            trafficItems.addAll(routeData.trafficItems);
        }
        if (walked > 0) {
            TrafficItem ti = new TrafficItem();
            ti.setTraffic(3);
            ti.setDistance(walked);
            ti.setFromIndex(-1);
            ti.setToIndex(0);
            trafficItems.add(0, ti);
        }
        routeTrafficStatus.setTotalDistance(routeData.routeDistance + walked);
        routeTrafficStatus.setLeftDistance(routeData.trafficStatus);
        routeTrafficStatus.setTrafficItems(trafficItems);
        naviViewManager.onUpdateTraffic(routeTrafficStatus);

        // Sent a second time in the per-route form that also carries the path points and the final
        // flag.
        naviViewManager.onUpdateTraffic(routeData.routeName, routeData.routeDistance + walked, routeData.trafficStatus,
                                routeData.pathPoints, trafficItems, true);
        // Backup routes are reported without walked distance, and the selected route and nameless
        // entries are skipped; nothing is sent if no other routes remain.
        if (showBackupRoutes) {
            ArrayList<RouteData2> list = carNaviManager.getRoutes();
            ArrayList<RouteTrafficStatus> diff = new ArrayList<RouteTrafficStatus>();
            for (RouteData2 r: list) {
                if (r == null || r.routeName == null || r.routeName.equals(routeData.routeName)) {
                    continue;
                }
                RouteTrafficStatus temp = NaviUtil.toRouteTrafficStatus(r);
                temp.setTotalDistance(r.routeDistance);
                temp.setLeftDistance(r.trafficStatus);
                temp.setTrafficItems(r.trafficItems);
                diff.add(temp);
            }
            if (!diff.isEmpty()) {
                naviViewManager.onUpdateBackupRoutesTraffic(diff);
            }
        }
    }

    /**
     * Copies the device's voice setting into the engine; a no-op before the engine exists.
     */
    protected void syncDeviceState() {
        if (naviEngine != null) {
            boolean temp = DeviceStateUtil.isVoiceEnabled();
            naviEngine.setVoiceEnabled(temp);
        }
    }

    /**
     * Ends the session and tears down everything startNavi2 set up. State 3 is set first so engine
     * callbacks that still arrive, such as onMatched and onArrivedDestination, return early.
     * Calling it when not navigating only logs.
     */
    protected void stopNavi2() {
        if (!isNavigating()) {
            TLog.e("[navisdk_carnavi]", 1, "已停止导航，不需要再停止");
            return;
        }

        TLog.i("[navisdk_carnavi]", 1, "stop navigation");
        arrivalAnnounced = false;
        naviState = 3;
        if (naviViewManager != null) {
            naviViewManager.onStopNavi();
        }
        if (routeMatcher != null) {
            routeMatcher.stop();
            routeMatcher = null;
        }

        // The listener is cleared before stop so the engine cannot call back into this manager
        // while shutting down.
        if (naviEngine != null) {
            naviEngine.setListener(null);
            naviEngine.stop();
            naviEngine.release();
            naviEngine = null;
        }

        if (trafficCalculator != null) {
            trafficCalculator.scheduleUpdate();
        }


        // Unhooks the intersection enlarger from downloads and empties its image cache before
        // dropping it.
        if (naviGuide != null) {
            DownloadManager2.getInstance().removeListener(null, naviGuide);
            naviGuide.imageCache.clear();
            naviGuide = null;
        }

        // The shared lane divider bitmap is recycled and nulled so the next session rebuilds it.
        if (LaneBitmapFactory.dividerBitmap != null) {
            LaneBitmapFactory.dividerBitmap.recycle();
            LaneBitmapFactory.dividerBitmap = null;
        }

        DownloadManager2.release();
        releaseNaviViewSafely();
        selectedRoute = null;
        startRoute = null;
        lastLocation = null;
        mAttached = null;
        routeProgressIndex = 0;
        if (ApiUrls.debugEnabled) {
            new MapCacheCleaner(mContext).clean();
        }
        // Stops the heading fusion started in startNavi2: cancels its smoothing timer and
        // unregisters its sensor listener.
        if (sensorHeadingManager != null) {
            OrientationSource source = sensorHeadingManager.fusion;
            if (source != null) {
                // 停止传感器融合并注销监听
                RotationSensorFusion fusion = (RotationSensorFusion) source;
                fusion.timer.cancel();
                SensorManager sensorManager = fusion.sensorManager;
                if (sensorManager != null) {
                    sensorManager.unregisterListener(fusion.sensorListener);
                    fusion.sensorListener = null;
                    fusion.sensorManager = null;
                }
            }
            sensorHeadingManager = null;
        }
        // Mirrors the start path: the external feed only had a listener when useExtraLocationData
        // was false.
        if (!useExtraLocationData && tnkLocationManager != null && tnkLocationCallback != null) {
            tnkLocationManager.removeLicationListener(tnkLocationCallback);
            if (extraLocationEnabled) {
                tnkLocationManager.stopNavi();
            }
        }
        // Logging shuts down last so the teardown above can still log.
        TLog.quit();
    }

    /**
     * Adds the distance driven on the route being left, e.g. total 5000 and remain 3200 add 1800;
     * a negative result is clamped to 0.
     */
    protected void updateWalkedDistance() {
        int walked = walkedDistance.addAndGet(currentRouteTotalDistance - currentRouteRemainDistance);
        TLog.d("[navisdk_carnavi]", 2,
                "onOffRoute walkedDistance: " + walked + ", mCurrentRouteTotalDistance: "
                        + currentRouteTotalDistance + ", mCurrentRouteRemainDistance: "
                        + currentRouteRemainDistance);
        if (walked < 0) {
            walkedDistance.set(0);
        }
    }

    /**
     * Status codes used here: 2 and 3 weak signal, 4 restored, 5 route switched.
     */
    protected void notifyGpsMessage(int status, String msg) {
        if (naviViewManager != null) {
            naviViewManager.postIndexedText(status, msg);
        }
    }

    @Override
    public void onAvailabilityChanged(boolean available) {
        if (naviViewManager != null) {
            naviViewManager.postUnhandled1005(available);
        }
    }

    /**
     * Fewer than 3 satellites picks the message saying updates may lag and status 2; 3 or more
     * picks the drive-carefully message and status 3. Example: count 2 speaks and posts status 2.
     */
    @Override
    public void onSatelliteCount(int count) {
        if (naviViewManager == null) {
            return;
        }
        NaviMessage message = new NaviMessage();
        message.text =
                count > 2 ? "手机GPS信号弱，请谨慎驾驶" : "手机GPS信号弱，位置更新可能不及时";
        handleVoiceBroadcast(message);

        if (count < 3) {
            notifyGpsMessage(2, "手机GPS信号弱，位置更新可能不及时");
        } else {
            notifyGpsMessage(3, "手机GPS信号弱，请谨慎驾驶");
        }
    }

    /**
     * Callback when RSSI changed.
     * RSSI回调
     */
    @Override
    public void onRssiChanged(int mRssi) {
        if (naviViewManager != null) {
            naviViewManager.onGpsRssiChanged(mRssi);
        }
    }

    /**
     * True for state 1 (started or route changed) and 2 (off route); false before start and after
     * stop.
     */
    public boolean isNavigating() {
        return naviState == 1 || naviState == 2;
    }

    /**
     * Ignored after stop; otherwise the dispatcher is told which route was finished, when a route
     * is selected.
     */
    @Override
    public void onArrivedDestination() {
        if (naviState == 3) {
            return;
        }
        TLog.i("[navisdk_carnavi]", 1, "onArrivedDestination");

        if (naviViewManager != null && selectedRoute != null) {
            naviViewManager.postArrivedDestination(selectedRoute.routeName);
        }

    }

    /**
     * Passes the chosen route's name and points to views, then posts status 5.
     */
    @Override
    public void onFollowRouteClick(RouteData2 route) {
        if (naviViewManager == null || route == null) {
            return;
        }

        naviViewManager.onFollowRouteClick(route.routeName, route.pathPoints);
        notifyGpsMessage(5, "已为您切换路线");
    }

    /**
     * Speaks the weak-signal text and flips views to the weak state before posting status 2.
     */
    @Override
    public void onGpsWeakNotify() {
        if (naviViewManager == null) {
            return;
        }
        NaviMessage message = new NaviMessage();
        message.text = "手机GPS信号弱，位置更新可能不及时";
        handleVoiceBroadcast(message);
        naviViewManager.onGpsStatusChanged(false);
        naviViewManager.postGpsWeak();

        notifyGpsMessage(2, "手机GPS信号弱，位置更新可能不及时");

    }

    /**
     * Moves to state 2 even if no views exist; isNavigating stays true.
     */
    @Override
    public void onOffRoute() {
        naviState = 2;
        if (naviViewManager != null) {
            naviViewManager.onOffRoute();
        }

    }

    /**
     * Runs clearNaviViews on the main thread, posting it when called from another thread.
     */
    public void removeAllNaviViews() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            clearNaviViews();
        } else {
            new Handler(Looper.getMainLooper()).post(new ClearNaviViewsTask(this));
        }
    }

    /**
     * Main-thread rule as for add; off the main thread removal happens later.
     */
    public void removeNaviView(final INaviView view) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            removeNaviViewInternal(view);
        } else {
            new Handler(Looper.getMainLooper()).post(new RemoveNaviViewTask(this, view));
        }
    }

    /**
     * Nothing happens for null, an empty list or an unknown callback; otherwise the dispatcher is
     * given the shrunken list.
     */
    protected void removeTencentNaviCallback(TencentNaviCallback callback) {
        if (callback != null) {
            if (naviCallbacks.size() == 0) {
                return;
            }
            if (naviCallbacks.indexOf(callback) != -1) {
                naviCallbacks.remove(callback);
                if (naviViewManager != null) {
                    naviViewManager.setCallbacks(naviCallbacks);
                }
            }
        }
    }

    /**
     * When enabled, handleVoiceBroadcast speaks through the built-in TTS helper instead of handing
     * text to the adapter or dispatcher.
     */
    public void setInternalTtsEnabled(boolean enabled) {
        internalTtsEnabled = enabled;
    }

    /**
     * Stored for later and forwarded at once if a dispatcher exists.
     */
    public void setIsDefaultRes(boolean isDefaultRes) {
        this.isDefaultRes = isDefaultRes;
        if (naviViewManager != null) {
            naviViewManager.onChangeRes(isDefaultRes);
        }

    }

    public void setNaviAdapter(TencentNaviAdapter adapter) {
        this.mAdapter = adapter;
    }

    /**
     * Null clears every callback, not only a single one; non-null adds one.
     */
    @Deprecated
    public void setNaviCallback(TencentNaviCallback mNaviCallback) {
        if (mNaviCallback == null) {
            clearNaviCallbacks();
        } else {
            addTencentNaviCallback(mNaviCallback);
        }
    }

    /**
     * Ignored while navigating, so the feed cannot change under a running session. false attaches
     * the external location manager singleton; true drops the reference.
     */
    public void setUseExtraLocationData(boolean use) {
        if (isNavigating()) {
            return;
        }
        useExtraLocationData = use;
        if (!use) {
            if (tnkLocationManager == null) {
                tnkLocationManager = TNKLocationManager.getInstance();
            }
            tnkLocationManager.setContext(mContext);
        } else {
            tnkLocationManager = null;
        }
    }

    @Override
    public void onGpsStatusChanged(int mGpsStatus) {

    }

    /**
     * Flips views to the strong state and posts status 4.
     */
    @Override
    public void onGpsRestored() {
        if (naviViewManager == null) {
            return;
        }
        naviViewManager.onGpsStatusChanged(true);
        naviViewManager.postGpsStrong();
        notifyGpsMessage(4, "手机GPS信号已恢复");
    }
    /**
     * Sends the selected route's traffic with onUpdateTraffic and all others as backup traffic,
     * even if that list is empty. Routes with no status are skipped.
     */
    private void updateRouteTrafficForView(INaviView view) {
        ArrayList<RouteData2> routes = getRouteInfoList();
        if (selectedRoute == null || routes == null) {
            return;
        }

        ArrayList<RouteTrafficStatus> statusList = new ArrayList<>(5);
        for (RouteData2 routeData : routes) {
            RouteTrafficStatus status = NaviUtil.toRouteTrafficStatus(routeData);
            if (status != null) {
                if (selectedRoute.routeName.equals(routeData.routeName)) {
                    view.onUpdateTraffic(status);
                } else {
                    statusList.add(status);
                }
            }
        }
        view.onUpdateBackupRoutesTraffic(statusList);
    }

    /**
     * Starts a session on routes[routeIndex]. Throws when routes are missing or the index is out
     * of range, and returns false if already navigating. naviState becomes 1 only after the
     * matcher starts, yet before updateRouteGuide, because the seeding onLocation call drops fixes
     * unless navigating.
     */
    protected Boolean startNavi2(byte[] cookie, ArrayList<String> userGuidanceIds, final int routeIndex, boolean simulate) throws Exception {
        LogInitializer.initLog(mContext);
        TLog.i("[navisdk_carnavi]", 1, "start navigation index:" + routeIndex + ", simulate: " + simulate);
        if (naviRouteList == null || naviRouteList.size() == 0) {
            throw new RuntimeException("mNaviRouteList must be initialized!");
        }
        if (routeIndex < 0 || routeIndex >= naviRouteList.size()) {
            throw new ArrayIndexOutOfBoundsException("Invalid Index!!!");
        }
        if (isNavigating()) {
            TLog.e("[navisdk_carnavi]", 1, "start navigation illegal status!!!");
            return false;
        }

        RouteDataAccessor routeDataAccessor = naviRouteList.get(routeIndex);
        ArrayList<RouteData2> routes = getRouteInfoList();
        simulateMode = simulate;
        currentRouteIndex = routeIndex;
        RouteData2 routeData = routes.get(routeIndex);
        arrivalAnnounced = false;
        // The dispatcher must exist before the engine starts, so early engine callbacks have
        // somewhere to go.
        initNaviViewManager();
        startRoute = routeData;
        selectedRoute = routeData;
        // The external feed is only used for real drives; simulation keeps to the matcher's own
        // source.
        if (!useExtraLocationData && tnkLocationManager != null && !simulate) {
            tnkLocationCallback = new LocationCallbackAdapter();
            tnkLocationManager.addLocationListener(tnkLocationCallback);
            if (extraLocationEnabled) {
                tnkLocationManager.markNaviStart();
                tnkLocationManager.setNaviLineStatus(1, routeDataAccessor.routeData != null ? routeDataAccessor.routeData.summary : null, naviSource);
            }
        }
        // Subclasses create the engine here; it is only configured if naviEngine is non-null
        // afterwards.
        startNaviEngine();
        if (naviEngine != null) {
            syncDeviceState();
            naviEngine.setNightMode(false);
            // Plan type 1 is the one used at session start; route changes use 2, 5 or 6.
            naviEngine.planRoute(cookie, userGuidanceIds, routeData, 1);
        }

        if (naviViewManager != null) {
            naviViewManager.onStartNavi();
            naviViewManager.onUpdateCurrentRoute(getCurrentRouteData());
            naviViewManager.postRouteList(routes, routeData.routeName);

        }
        // Heading fusion starts only if a subclass enables it, none exists yet, and the drive is
        // not simulated.
        if (isSensorHeadingEnabled() && sensorHeadingManager == null && !simulate) {
            // 指南针
            sensorHeadingManager = new FusionController(mContext, new HeadingListenerAdapter());
            FusionController controller = sensorHeadingManager;
            controller.fusion = new RotationSensorFusion(controller.context.getApplicationContext());
            ((RotationSensorFusion) controller.fusion).callback = controller.callback;
            RotationSensorFusion fusion = (RotationSensorFusion) controller.fusion;
            float[] orientation = fusion.orientation;
            // Orientation starts at zero and the 3x3 rotation matrix at identity, so smoothing has
            // a neutral start.
            orientation[0] = 0.0F;
            orientation[1] = 0.0F;
            orientation[2] = 0.0F;
            // 旋转矩阵初始化为单位矩阵
            float[] rotationMatrix = fusion.rotationMatrix;
            rotationMatrix[0] = 1.0F;
            rotationMatrix[1] = 0.0F;
            rotationMatrix[2] = 0.0F;
            rotationMatrix[3] = 0.0F;
            rotationMatrix[4] = 1.0F;
            rotationMatrix[5] = 0.0F;
            rotationMatrix[6] = 0.0F;
            rotationMatrix[7] = 0.0F;
            rotationMatrix[8] = 1.0F;
            // getDefaultSensor types 1, 2 and 4 are the platform's accelerometer, magnetic field
            // and gyroscope; rate 0 is the fastest delivery.
            fusion.sensorManager = (SensorManager) fusion.context.getSystemService("sensor");
            SensorManager sensorManager = fusion.sensorManager;
            if (sensorManager != null) {
                fusion.accelerometer = sensorManager.getDefaultSensor(1);
                fusion.magnetometer = fusion.sensorManager.getDefaultSensor(2);
                fusion.gyroscope = fusion.sensorManager.getDefaultSensor(4);
            }
            fusion.sensorListener = fusion.new SensorListener();
            fusion.sensorManager.registerListener(fusion.sensorListener, fusion.accelerometer, 0);
            fusion.sensorManager.registerListener(fusion.sensorListener, fusion.gyroscope, 0);
            fusion.sensorManager.registerListener(fusion.sensorListener, fusion.magnetometer, 0);
            // Smoothing starts after 1000 ms and then runs every 300 ms until stopNavi2 cancels
            // the timer.
            fusion.timer.scheduleAtFixedRate(fusion.new SmoothingTask(), 1000L, 300L);
        }

        // Mode 1 for simulation, 0 otherwise; handleGpsLocation only feeds fixes while the matcher
        // reports GPS mode.
        routeMatcher = new GpsLocationManager(simulate ? 1 : 0);
        routeMatcher.route = routeData;
        routeMatcher.start(this);
        // Walked distance starts at 0 for each new session.
        walkedDistance.set(0);
        naviState = 1;

        updateRouteGuide(routeData);
        return true;
    }

    /**
     * Entry point for fixes from the external location feed. A fix is used only if the matcher is
     * running in GPS mode, the error code is 0 and it is non-null; a blank fusion provider is
     * filled from the plain provider first.
     */
    protected void handleGpsLocation(GpsLocation location, int st, final String reason) {
        final GpsLocation gps = location;
        TLog.i("[navisdk_carnavi]", 1, "onLocationChanged:" + (gps != null ? gps.toString() : "null")
                + ";err:" + st
                + ";reason:" + reason);
        if (routeMatcher == null) {
            return;
        }
        if (!routeMatcher.stopped && routeMatcher.isGpsMode() && st == 0 && gps != null) {
            if (StringUtil.isBlank(gps.getFusionProvider())) {
                gps.setFusionProvider(gps.getProvider());
            }
            // A "low_conf" fix goes to the matcher's listener as low confidence; any other is
            // stored and fed through the matcher.
            if ("low_conf".equals(gps.getFusionProvider())) {
                LocationResult result = routeMatcher.toLocationResult(gps);
                GpsListener gpsListener = routeMatcher.listener;
                if (gpsListener != null) {
                    gpsListener.onLowConfLocation(result);
                }
            } else {
                routeMatcher.lastGpsLocation = gps;
                LocationResult result = routeMatcher.toLocationResult(gps);
                if (result != null) {
                    routeMatcher.handleResult(result);
                }
            }
        }
        // Refreshed even when the fix was rejected, so it reflects whatever the matcher last
        // produced.
        lastLocation = routeMatcher.getLastResult();

    }

    /**
     * Reverse of the matcher's conversion, copying the fusion provider too; null gives null.
     */
    protected GpsLocation toGpsLocation(LocationResult location) {
        if (location != null) {
            GpsLocation gps = new GpsLocation();
            gps.setTime(location.timestamp);
            gps.setLongitude(location.longitude);
            gps.setLatitude(location.latitude);
            gps.setAltitude(location.altitude);
            gps.setAccuracy((float) location.accuracy);
            gps.setDirection((float) location.bearing);
            gps.setVelocity((float) location.velocity);
            gps.setProvider(location.provider);
            gps.setFusionProvider(location.fusionProvider);
            return gps;
        }
        return null;
    }

    /**
     * Fixes are passed to the engine only while navigating; others are logged and dropped.
     */
    @Override
    public void onLocation(LocationResult location) {
        if (!isNavigating()) {
            TLog.e("[navisdk_carnavi]", 1, "location in illegal status!!!");
            return;
        }
        if (naviEngine != null) {
            naviEngine.handleLocation(NaviUtil.toPointInfo(location));
        }

    }

    /**
     * 导航开始更新导航引导
     */
    protected void updateRouteGuide(RouteData2 routeData2) {
        if (routeMatcher == null || naviEngine == null || routeData2 == null) {
            return;
        }
        LocationResult res = routeMatcher.resultFromRoute(routeData2);
        if (res == null) {
            return;
        }
        naviEngine.updateLocation(NaviUtil.toPointInfo(res));
        onLocation(res);
    }

    /**
     * 更新路线上的实时路况
     *
     * @param routeSearchResult 路况
     */
    public void onRouteTrafficUpdate(RouteSearchResult routeSearchResult) {
        if (routeSearchResult == null || routeSearchResult.sections == null) {
            return;
        }
        ArrayList<RouteSectionInfo> segments = routeSearchResult.sections;
        ArrayList<RouteTrafficStatus> diff = new ArrayList<RouteTrafficStatus>();
        int selectedIndex = 0;
        for (int i=0;i<segments.size();i++) {
            RouteSectionInfo segment = segments.get(i);
            if (segment == null) {
                return;
            }
            RouteData2 selected = findRouteById(segment.sectionName);
            if (selected == null) {
                return;
            }
            ArrayList<TrafficItem> trafficItems = new ArrayList<TrafficItem>();
            ArrayList<LatLng> points = new ArrayList<LatLng>();
            ArrayList<Integer> polylineColors = new ArrayList<Integer>();
            ArrayList<Integer> polylineIndexes = new ArrayList<Integer>();
            // Fills the four lists from the route's points and the section's events and returns
            // the route length used as total.
            int totalDist = TrafficBuilder.buildLinkItems(selected.pathPoints, segment.trafficEvents, trafficItems, points,
                    polylineColors, polylineIndexes);
            if (totalDist <= 0) {
                return;
            }
            // Walked distance is prepended as for updateTrafficStatus, e.g. 1200 walked adds a
            // 1200 item and 1200 to the total.
            int m = walkedDistance.get();
            if (m > 0) {
                totalDist += m;
                TrafficItem ti = new TrafficItem();
                ti.setTraffic(3);
                ti.setDistance(m);
                ti.setFromIndex(-1);
                ti.setToIndex(0);
                trafficItems.add(0, ti);
            }
            routeSegmentsMap.put(segment.sectionName,segment.trafficEvents);
            RouteTrafficStatus diffTraffic = new RouteTrafficStatus();
            diffTraffic.setRouteId(segment.sectionName);
            diffTraffic.setTotalDistance(totalDist);
            diffTraffic.setLeftDistance(selected.trafficStatus);
            diffTraffic.setPoints(points);
            diffTraffic.setTrafficItems(trafficItems);
            diffTraffic.setPolylineColors(polylineColors);
            diffTraffic.setPolylineIndexs(polylineIndexes);
            diff.add(diffTraffic);
            RouteData2 matchedRoute = selectedRoute;
            if (matchedRoute == null) {
                return;
            }
            // Remembers where the selected route sits in diff; if no section matches, index 0 is
            // treated as selected.
            if (segment.sectionName.equals(matchedRoute.routeName)) {
                selectedIndex = i;
            }
        }
        if (diff.isEmpty()) {
            return;
        }
        if (naviViewManager != null ) {
            // The selected entry is removed, so backup traffic gets only the other routes, and the
            // selected one is also sent in the per-route form.
            RouteTrafficStatus trafficStatus = diff.remove(selectedIndex);
            naviViewManager.onUpdateTraffic(trafficStatus);
            naviViewManager.onUpdateBackupRoutesTraffic(diff);
            naviViewManager.onUpdateTraffic(trafficStatus.getRouteId(),trafficStatus.getTotalDistance(),
                    trafficStatus.getLeftDistance(),trafficStatus.getPoints(),trafficStatus.getTrafficItems(),true);
        }
    }

    /**
     * Gives a late-joining non-map view the selected route's traffic from its link ids; total and
     * left distance both use the built length.
     */
    private void addTrafficToView(INaviView view) {
        if (selectedRoute == null) {
            return;
        }

        ArrayList<TrafficItem> trafficItems = new ArrayList<TrafficItem>();
        ArrayList<LatLng> points = new ArrayList<LatLng>();
        ArrayList<Integer> polylineColors = new ArrayList<Integer>();
        ArrayList<Integer> polylineIndexes = new ArrayList<Integer>();
        int totalDist = TrafficBuilder
                .buildSegmentItems(selectedRoute.pathPoints, selectedRoute.linkIds, trafficItems, points, polylineColors, polylineIndexes,
                                false);
        view.onUpdateTraffic(
                 selectedRoute.routeName,
                 totalDist,
                 totalDist,
                 points,
                 trafficItems,
                 true
        );
    }

    /**
     * Public route switch; passes isReroute false, so the route is also re-seeded through
     * updateRouteGuide.
     */
    public void changeRoute(byte[] cookie, ArrayList<String> userGuidanceIds, List<RouteData2> routes, int routeIndex,
                            boolean continueLastCokie) {
        changeRouteInternal(cookie, userGuidanceIds, routes, routeIndex, continueLastCokie, false);
    }

    /**
     * Switches the running session to routes[routeIndex]. It is rejected, with only a log line,
     * without an engine, when the route has fewer than two points or when not navigating; the
     * index must be in range since it is read before those checks.
     */
    protected void changeRouteInternal(byte[] cookie, ArrayList<String> userGuidanceIds, List<RouteData2> routes, int routeIndex,
            boolean continueLastCokie, boolean isReroute) {
        new StringBuilder("当前id ").append(routes.get(routeIndex).routeName);
        RouteData2 routeData = routes.get(routeIndex);
        if (naviEngine == null || routeData == null || routeData.pathPoints == null
                || routeData.pathPoints.size() < 2) {
            TLog.e("[navisdk_carnavi]", 1, "change route params error!!!");
            return;
        }

        if (!isNavigating()) {
            TLog.e("[navisdk_carnavi]", 1, "change route illegal status!!!");
            return;
        }
        arrivalAnnounced = false;

        // Clears overlays, enlarged intersection, lane guide and pending text tied to the old
        // route before the new one is selected.
        if (naviViewManager != null && selectedRoute != null) {
            String routeId = selectedRoute.routeName;
            naviViewManager.postShowOverlay(routeId);
            naviViewManager.postHideEnlargedIntersection(routeId);
            naviViewManager.postHideGuidedLane(routeId);
            naviViewManager.postUnhandled1020(routeId);
            naviViewManager.ignoreText(routeId);
        }
        mAttached = null;
        selectedRoute = routeData;
        if (naviViewManager != null) {
            naviViewManager.postRouteList(
                    routes, selectedRoute.routeName
            );
        }
        // Preloads intersection images for the new route from point 0.
        if (naviGuide != null) {
            naviGuide.preloadFrom(routeData, 0);
        }
        naviState = 1;
        syncDeviceState();
        int type;
        // Plan type: continuing the last cookie gives 5; otherwise a route flagged as navigating
        // gives 6 and any other gives 2.
        if (continueLastCokie) {
            type = 5;
        } else {
            if (routeData.navigating) {
                type = 6;
            } else {
                type = 2;
            }
        }
        naviEngine.planRoute(cookie, userGuidanceIds, routeData, type);

        // The matcher is restarted on the new route, and the last fix is replayed so the engine
        // places the car on it without waiting for the next one.
        if (routeMatcher != null) {
            routeMatcher.stop();
            routeMatcher.route = routeData;
            routeMatcher.start(this);
            if (lastLocation != null) {
                naviEngine.handleLocation(NaviUtil.toPointInfo(lastLocation));
            }
            if (!isReroute) {
                updateRouteGuide(routeData);
            }

        }

        if (!useExtraLocationData && tnkLocationManager != null && extraLocationEnabled) {
            // The external feed hears 3 for a reroute and 2 for a plain switch.
            int inflectionStatus = isReroute ? 3 : 2;
            tnkLocationManager.setNaviLineStatus(inflectionStatus, routeData.summary, naviSource);
        }
    }

    /**
     * Unknown or null listeners are ignored; the dispatcher gets the shrunken list.
     */
    protected void removeNaviListener(TencentNaviListener listener) {
        if (listener == null) {
            return;
        }
        if (naviListeners.indexOf(listener) != -1) {
            naviListeners.remove(listener);
            if (naviViewManager != null) {
                naviViewManager.setListeners(naviListeners);
            }
        }
    }

    /**
     * Detaches the view from the dispatcher and destroys map views, so a removed map view cannot
     * be added back. The list is nulled once empty.
     */
    void removeNaviViewInternal(INaviView view) {
        if (view == null) {
            return;
        }
        if (naviViewManager != null) {
            naviViewManager.removeNaviView(view);
        }
        if (view instanceof NaviMapView) {
            ((NaviMapView) view).destroy();
        }
        if (naviViews != null) {
            naviViews.remove(view);
            if (naviViews.isEmpty()) {
                naviViews = null;
            }
        }
    }

    /**
     * Rebuilds the dispatcher before the view joins the list, so its loop re-adds only the earlier
     * views and the new one is added at the end. A view added mid-session is brought up to date:
     * map views get routes drawn, others get traffic.
     */
    void addNaviViewInternal(INaviView view) {
        if (view == null) {
            return;
        }
        initNaviViewManager();
        if (naviViews == null) {
            naviViews = new ArrayList<>();
        }
        if (!naviViews.contains(view)) {
            naviViews.add(view);
            if (isNavigating()) {
                if (view instanceof NaviMapView) {
                    initViewForNavi(view);
                } else {
                    updateRouteTrafficForView(view);
                    addTrafficToView(view);
                }
            }
        }
        if (naviViewManager != null) {
            naviViewManager.addNaviView(view);
        }
    }

    /**
     * Turns an engine message into a TTS request and returns whether it counts as played. Missing
     * dispatcher, message or text returns true so the engine treats it as done. Arrival text is
     * spoken only once per route.
     */
    private boolean handleVoiceBroadcast(NaviMessage message) {
        if (naviViewManager == null) {
            return true;
        }

        if(message == null){
            return true;
        }

        String text = message.text;
        if(StringUtil.isBlank(text)) {
            return true;
        }
        if (!StringUtil.isBlank(text) && (text.contains("前方到达目的地") || text.contains("前方[p0]到达目的地"))) {
            if (arrivalAnnounced) {
                return true;
            } else {
                arrivalAnnounced = true;
            }
        }

        // The [p0] marker is replaced by a comma before the text is spoken.
        if (!StringUtil.isBlank(text) && text.contains("[p0]")) {
            text = text.replace("[p0]", "，");
        }

        // A start sound asset is attached only when messageBeep is 1.
        String audioPath = (message.messageBeep == 1) ? ("tencentmap/navisdk/"
                + "nav_start.wav") : null;
        NaviTts tts = new NaviTts();
        tts.setText(text);
        tts.setAssetPath(audioPath);
        tts.setPriority(message.priority);
        // Built-in TTS declines a new message while one is playing, returning false; otherwise it
        // speaks and still notifies the adapter or, without one, the dispatcher.
        if (internalTtsEnabled) {
            if (TtsHelper.getInstance().isPlaying()) {
                TLog.i("[navisdk_carnavi]", 1, "当前在播，本次没有播报:" + text);
                return false;
            }
            TLog.i("[navisdk_carnavi]", 1, "语音播报:" + text);
            TtsHelper.getInstance().speak(tts, mContext, false);
            if (mAdapter != null) {
                mAdapter.getVoiceBroadState(tts);
            } else {
                naviViewManager.onVoiceBroadcast(tts);
            }
            return true;
        }

        // Without built-in TTS, a non-zero answer from the adapter, or from the dispatcher when no
        // adapter is set, counts as played.
        boolean wasPlayed;
        if (mAdapter != null) {
            wasPlayed = mAdapter.getVoiceBroadState(tts) != 0;
        } else {
            wasPlayed = naviViewManager.onVoiceBroadcast(tts) != 0;
        }
        TLog.i("[navisdk_carnavi]", 1,
                "播放文本:" + text + ", 外部是否播报:" + (wasPlayed));
        return wasPlayed;
    }

    /**
     * Subclasses create and hook up naviEngine here; startNavi2 calls it after setting up the
     * dispatcher.
     */
    protected abstract void startNaviEngine();

    /**
     * Default of null; subclasses may return a tag.
     */
    protected String getExtraTag() {
        return null;
    }

    /**
     * Defaults to false, so heading fusion only runs when a subclass enables it.
     */
    protected boolean isSensorHeadingEnabled() {
        return false;
    }

    /**
     * Passes GPS provider status to the matcher while it runs in GPS mode. 0, 1, 3 and 4 pass
     * through, and any other value maps to 2 and is dropped; e.g. status 5 is never forwarded.
     * Other providers are ignored.
     */
    protected void onStatusUpdate2(String provider, int status, final String reason) {
        if (routeMatcher == null || routeMatcher.stopped || !routeMatcher.isGpsMode()) {
            return;
        }
        if ("gps".equals(provider)) {
            int temp;
            switch (status) {
                case 0:
                    temp = 0;
                     break;
                 case 1:
                     temp = 1;
                      break;
                 case 3:
                     temp = 3;
                      break;
                 case 4:
                     temp = 4;
                     break;
                 default:
                     temp = 2;
                     break;
            }
            if (temp != 2) {
                routeMatcher.notifyStatus(temp);
            }
        }
    }

    /**
     * Engine messages go straight to the voice path; its result goes back to the engine.
     */
    @Override
    public boolean onNaviInfo(NaviMessage message) {
        return handleVoiceBroadcast(message);
    }

    @Override
    public void onGuideUpdate(GuideInfo guideInfo) {

    }

    /**
     * Turns a matched point into an AttachedLocation for views, the upload recorder and the
     * external feed; ignored after stop. A null point still sends an empty location.
     */
    @Override
    public void onMatched(MatchedPoint attached, IntersectionInfo intersection) {
        if (naviState == 3) {
            return;
        }
        if (naviViewManager != null && selectedRoute != null) {
            naviViewManager.postNaviInfo(attached);
        }
        this.mAttached = attached;
        AttachedLocation attachedLocation = new AttachedLocation();
        if (attached != null) {
            attachedLocation.setTime(attached.timestamp);
            attachedLocation.setLongitude(attached.location.longitude);
            attachedLocation.setLatitude(attached.location.latitude);
            attachedLocation.setAltitude(attached.altitude);
            attachedLocation.setAccuracy(attached.accuracy);
            attachedLocation.setDirection(attached.direction);
            attachedLocation.setVelocity(attached.speed);
            attachedLocation.setPrePointIndex(attached.prePointIndex);
            attachedLocation.setProvider(attached.provider);
            attachedLocation.setFusionProvider(attached.sourceTag);
            attachedLocation.setMockGPS(attached.isLocked);

            attachedLocation.setRouteID(attached.name);
            attachedLocation.setBackupRoutePoints(attached.nearbyEyes);
            // Snapped coordinates are copied only when the engine gave them.
            if (attached.attached != null) {
                attachedLocation.setAttachedLatitude(attached.attached.latitude);
                attachedLocation.setAttachedLongitude(attached.attached.longitude);
            }
            // Attached index and road direction are only set for a valid match; otherwise the
            // location is marked invalid.
            if (attached.valid) {
                attachedLocation.setAttachedIndex(attached.prePointIndex);
                attachedLocation.setRoadDirection(attached.heading);
            } else {
                attachedLocation.setValid(false);
            }
        }

        if (naviViewManager != null) {
            naviViewManager.onUpdateAttachedLocation(attachedLocation);
        }
        TLog.i("[navisdk_carnavi]", 1, "onUpdAtt:" + attachedLocation.toString());

        // Only recorded for upload when naviSource is 1, its default.
        if (naviSource == 1) {

            UploadPercentor.recordAttachedLocation(attachedLocation);
        }

        // Same condition as the start path: only when the external feed is in use.
        if (!useExtraLocationData && tnkLocationManager != null && extraLocationEnabled) {
            tnkLocationManager.reportAttachedLocation(attachedLocation);
        }
    }


    /**
     * Forwards sensor heading to views only while navigating, so late sensor ticks after stop are
     * dropped.
     */
    class HeadingListenerAdapter implements OrientationSource.OrientationCallback { // 方向回调
        @Override
        public void onAzimuthChanged(float heading) {
            if (!isNavigating()) {//已停止导航
                return;
            }
            if (naviViewManager != null) {
                naviViewManager.dispatchDirectionBySensor(heading);
            }
        }
    }

    /**
     * Adapter that turns external feed events into handleGpsLocation and onStatusUpdate2 calls;
     * the request result is ignored.
     */
    public class LocationCallbackAdapter implements ITNKLocationCallBack {
        @Override
        public void onLocationChanged(TencentLocation location, int st, final String reason) {
            GpsLocation gps = LocationConverter.convert(location);
            handleGpsLocation(gps, st, reason);
        }

        @Override
        public void onStatusUpdate(String provider, int status, String statusDesc) {
            onStatusUpdate2(provider, status, statusDesc);
        }

        @Override
        public void requestLocationUpdatesResult(int i) {

        }
    }


    /** Posted to the main thread when a view change is asked for from another thread. */
    static final class ReleaseNaviViewTask implements Runnable {
        /**
         * The manager to call on the main thread; the task keeps it reachable until it runs.
         */
        private final TencentNaviManager manager;

        ReleaseNaviViewTask(TencentNaviManager manager) {
            this.manager = manager;
        }

        @Override
        public void run() {
            manager.releaseNaviView();
        }
    }

    /**
     * Main-thread task that runs clearNaviViews for removeAllNaviViews.
     */
    static final class ClearNaviViewsTask implements Runnable {
        private final TencentNaviManager manager;

        ClearNaviViewsTask(TencentNaviManager manager) {
            this.manager = manager;
        }

        @Override
        public void run() {
            manager.clearNaviViews();
        }
    }

    /**
     * Main-thread task carrying the view to add for addNaviView.
     */
    static final class AddNaviViewTask implements Runnable {
        private final TencentNaviManager manager;
        private final INaviView view;

        AddNaviViewTask(TencentNaviManager manager, INaviView view) {
            this.manager = manager;
            this.view = view;
        }

        @Override
        public void run() {
            manager.addNaviViewInternal(view);
        }
    }

    /**
     * Main-thread task carrying the view to remove for removeNaviView.
     */
    static final class RemoveNaviViewTask implements Runnable {
        private final TencentNaviManager manager;
        private final INaviView view;

        RemoveNaviViewTask(TencentNaviManager manager, INaviView view) {
            this.manager = manager;
            this.view = view;
        }

        @Override
        public void run() {
            manager.removeNaviViewInternal(view);
        }
    }
}
