/*
 * Turns navigation callbacks into location-event reports and uploads each one as a JSON string.
 * Each callback override passes an event type name and an optional retype to report. report asks
 * buildEvent for the payload; buildEvent gathers driver, app, navigation SDK, current location and
 * route data from the providers, NaviAide, Navigator and LocationStore, then nests a type-specific
 * "data" object from buildData. The upload runs through ILbsEventApi on the io scheduler and is
 * observed on the main thread. preRouteId and routeId are shared state that updateRouteIds
 * refreshes before first-route and re-route reports, so those payloads carry both the previous and
 * the current route name.
 */
package com.meituan.qcs.r.navigation.lbseventreport;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.navi.base.Navigator;
import com.meituan.qcs.android.navi.base.entry.NaviError;
import com.meituan.qcs.android.navi.base.entry.NaviRouteInfo;
import com.meituan.qcs.android.navi.base.entry.TrafficStatus;
import com.meituan.qcs.android.navi.base.enums.NaviSDKType;
import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.module.toolkit.AppInfo;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.r.navigation.NaviGlobalConfig;
import com.meituan.qcs.r.navigation.NavigationAppType;
import com.meituan.qcs.r.navigation.bean.PoiInfo;
import com.meituan.qcs.r.navigation.core.NaviAide;
import com.meituan.qcs.r.navigation.core.lbsreport.LbsReportListener;
import com.meituan.qcs.r.navigation.network.ILbsEventApi;
import com.meituan.qcs.r.navigation.provider.driver.DriverProvider;
import com.meituan.qcs.r.navigation.provider.order.OrderProvider;
import com.meituan.qcs.r.navigation.tools.NaviListenerAdapter;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Extends NaviListenerAdapter so only the navigation callbacks it needs are overridden, and
 * implements LbsReportListener for the parallel-road and bridge-road callbacks.
 */
public final class LbsEventReporter extends NaviListenerAdapter implements LbsReportListener {
    /**
     * Consulted by the PatchProxy.isSupport check at the top of each guarded method; when that
     * check returns true, the call goes to PatchProxy.accessDispatch and the rest of the method
     * body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "LBSEventReporter";
    /**
     * Event type names are sent as "eType", and buildData branches on them. BridgeRoad is in none
     * of buildData's branches, so its "data" is an empty object.
     */
    private static final String EVENT_OFF_ROUTE = "OffRoute";
    private static final String EVENT_RE_ROUTE = "ReRoute";
    private static final String EVENT_FIRST_ROUTE = "FirstRoute";
    private static final String EVENT_ARRIVE = "Arrive";
    private static final String EVENT_PARALLEL_ROAD = "ParallelRoad";
    private static final String EVENT_BRIDGE_ROAD = "BridgeRoad";
    @NonNull
    private OrderProvider orderProvider;
    @NonNull
    private DriverProvider driverProvider;
    @NonNull
    private NaviAide naviAide;
    private Navigator navigator;
    private NaviSDKType naviSDKType;
    private NavigationAppType navigationAppType;
    /**
     * Name of the route reported before the current one. It is sent as preRouteId in first-route
     * and re-route data. It starts as "" and is only ever assigned routeId, so it is never null.
     */
    private String preRouteId;
    /**
     * Route name of the navigator's current route, or "" when that name is null. It keeps its old
     * value when the navigator has no route info.
     */
    private String routeId;

    /**
     * naviSDKType may be null; buildEvent then reports navInternalApp as "unknown". The other
     * dependencies are used without null checks.
     */
    public LbsEventReporter(@NonNull Navigator navigator, @Nullable NaviSDKType naviSDKType, @NonNull NavigationAppType navigationAppType, @NonNull NaviAide naviAide, @NonNull OrderProvider orderProvider, @NonNull DriverProvider driverProvider) {
        Object[] objArr = {navigator, naviSDKType, navigationAppType, naviAide, orderProvider, driverProvider};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bfb2a3173c1a2fa4f90ecc3d525aed75", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bfb2a3173c1a2fa4f90ecc3d525aed75");
            return;
        }
        // Both ids must be non-null before updateRouteIds runs, because it calls
        // preRouteId.equals.
        this.preRouteId = "";
        this.routeId = "";
        this.navigator = navigator;
        this.naviSDKType = naviSDKType;
        this.navigationAppType = navigationAppType;
        this.naviAide = naviAide;
        this.orderProvider = orderProvider;
        this.driverProvider = driverProvider;
        // Seeds routeId from any route the navigator already holds. preRouteId stays "" because
        // both ids were equal at this point.
        updateRouteIds();
    }

    @Override
    public final void onParallelRoad() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "885a19d9b4a2746d086f73e340f53a66", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "885a19d9b4a2746d086f73e340f53a66");
            return;
        }
        // A retype of -1 is not positive, so buildEvent leaves "retype" out of this report.
        report(EVENT_PARALLEL_ROAD, -1);
    }

    @Override
    public final void onBridgeRoad() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bb1d360fe60f2169aa9a9d2695fdb7cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bb1d360fe60f2169aa9a9d2695fdb7cf");
            return;
        }
        report(EVENT_BRIDGE_ROAD, -1);
    }

    @Override
    public final void onStartNavigation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ffe88332ed98d89eed905a4ad187bb71", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ffe88332ed98d89eed905a4ad187bb71");
            return;
        }
        // Route ids are refreshed before the report so that data.routeId names the route just
        // started and preRouteId names the route before it.
        updateRouteIds();
        report(EVENT_FIRST_ROUTE, -1);
        Logger.trace(TAG, "report first-route");
    }

    @Override
    public final void onLaneGuideChanged(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "93864b70190ff8002f2a234a7d816d4f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "93864b70190ff8002f2a234a7d816d4f");
            return;
        }
        // The lane guide value is sent as the retype of an OffRoute event. It is kept only when it
        // is positive.
        report(EVENT_OFF_ROUTE, i);
        Logger.debug(TAG, "report re-route");
    }

    @Override
    public final void onRouteProgress(int i, int i2) {
        Object[] objArr = {new Integer(i), new Integer(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fcc199a3483a5d8627c6458c199e09ba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fcc199a3483a5d8627c6458c199e09ba");
            return;
        }
        // Refreshing before the report lets the ReRoute payload carry the new route and the one it
        // replaced.
        updateRouteIds();
        report(EVENT_RE_ROUTE, i);
        Logger.debug(TAG, "report re-route-success");
    }

    @Override
    public final void onRouteError(int i, @NonNull NaviError naviError) {
        Object[] objArr = {new Integer(i), naviError};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "03700a0f5f6c853510f7bc393787b372", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "03700a0f5f6c853510f7bc393787b372");
            return;
        }
        // The error path refreshes and reports the same way as a successful re-route, with i as
        // retype; the NaviError itself is not included in the payload.
        updateRouteIds();
        report(EVENT_RE_ROUTE, i);
        Logger.debug(TAG, "report re-route-error");
    }

    @Override
    public final void onArriveDestination() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e6ad286d9ca4a892853f6365812fb059", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e6ad286d9ca4a892853f6365812fb059");
            return;
        }
        report(EVENT_ARRIVE, -1);
        Logger.trace(TAG, "report arrive");
    }

    /**
     * Builds the payload and starts an upload that is not awaited, so the caller returns before
     * the request finishes.
     */
    private void report(String eventType, int retype) {
        Object[] objArr = {eventType, new Integer(retype)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1e792a6b0958650be23e1ddaae0bccb4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1e792a6b0958650be23e1ddaae0bccb4");
            return;
        }
        // buildEvent catches its own exceptions, so a payload is always produced here, even if
        // only partly filled.
        JSONObject event = buildEvent(eventType, retype);
        String eventJson = event.toString();
        Object[] objArr2 = {eventJson};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        // A second PatchProxy check keyed on the serialized JSON. When it returns true, the upload
        // below does not happen.
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "9b5954bf6184b683bbb3572ca48752bc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "9b5954bf6184b683bbb3572ca48752bc");
            return;
        }
        // The request is subscribed on the io scheduler and its result is delivered on the main
        // thread.
        Observable observable = NetworkServiceImpl.getInstance().create(ILbsEventApi.class).uploadEvent(eventJson).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // The upload's outcome is not handled anywhere in this class.
        observable.subscribe(ApiCallback.empty());
    }

    /**
     * Shifts the current route name into preRouteId, then reads a fresh name from the navigator.
     * Example: with pre "" and current "A", a new route "B" leaves pre "A" and current "B". A
     * later call on the same route gives pre "B" and current "B".
     */
    private void updateRouteIds() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f83c230440c16f815cbdb88414644ef0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f83c230440c16f815cbdb88414644ef0");
            return;
        }
        // When the two ids are already equal, this assignment would change nothing, so it is
        // skipped.
        if (!this.preRouteId.equals(this.routeId)) {
            this.preRouteId = this.routeId;
        }
        // If there is no navigator or no route info, routeId keeps its old value, and after the
        // shift above it equals preRouteId.
        if (!(this.navigator == null || this.navigator.getRouteInfo() == null)) {
            this.routeId = this.navigator.getRouteInfo().getRouteName() == null ? "" : this.navigator.getRouteInfo().getRouteName();
        }
    }

    /**
     * Fills the top-level event fields in a fixed order inside one try block. If any step throws,
     * the keys put so far are returned and the later keys are missing. For example, a failure in
     * buildLocation drops "loc", "retype" and "data".
     */
    private JSONObject buildEvent(String eventType, int retype) {
        Object[] objArr = {eventType, new Integer(retype)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "af7e4f30e48cc4a6a3255bfa40cc3852", 4611686018427387904L)) {
            return (JSONObject) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "af7e4f30e48cc4a6a3255bfa40cc3852");
        }
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        String otherApp = "other";
        // Maps four NavigationAppType constants to lowercase names, and null or any other value to
        // "other". This is the same mapping as getNavAppName, behind a PatchProxy check that uses
        // the same key.
        String navApp = PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "62293e3c2ce92797a879b01163740014", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "62293e3c2ce92797a879b01163740014") : this.navigationAppType == null ? otherApp : this.navigationAppType.equals(NavigationAppType.Inner) ? "meituan" : this.navigationAppType.equals(NavigationAppType.Baidu) ? "baidu" : this.navigationAppType.equals(NavigationAppType.GaoDe) ? "gaode" : this.navigationAppType.equals(NavigationAppType.Tencent) ? "tencent" : otherApp;
        JSONObject jSONObject = new JSONObject();
        try {
            this.orderProvider.getOrderStatus();
            // Stays "unknown" unless the SDK type is one of the two handled below.
            String navInternalApp = "unknown";
            // These three extra fields are added only to FirstRoute events.
            if (eventType.equals(EVENT_FIRST_ROUTE)) {
                jSONObject.put("isSupportOnlineCarHailing", this.navigator.isPaused());
                jSONObject.put("isSupportPickAndSend", this.navigator.isMuted());
                jSONObject.put("carNumber", this.driverProvider.getDriverPhone());
            }
            String driverName = this.driverProvider.getDriverName();
            // An empty or null driver name is logged as an event, but it is still put below. Under
            // org.json's put rules, a null value leaves the key out.
            if (TextUtils.isEmpty(driverName)) {
                Carrier.logEvent(TAG, "non-driverId", "native");
            }
            jSONObject.put("driverId", driverName);
            jSONObject.put("eType", eventType);
            jSONObject.put("time", TimeUtils.currentTimeMillis());
            jSONObject.put("eSource", "android");
            jSONObject.put("navApp", navApp);
            // AMAP gives "gd", TENCENT gives "tc", and null or any other SDK type keeps "unknown".
            // getNaviSDKTypeName holds the same mapping.
            if (this.naviSDKType != null) {
                if (this.naviSDKType == NaviSDKType.AMAP) {
                    navInternalApp = "gd";
                } else if (this.naviSDKType == NaviSDKType.TENCENT) {
                    navInternalApp = "tc";
                }
            }
            jSONObject.put("navInternalApp", navInternalApp);
            jSONObject.put("appVersion", AppInfo.getVersionName());
            jSONObject.put("appName", NaviGlobalConfig.getInstance().getSourceName());
            jSONObject.put("selectStrategy", this.naviAide.getRouteId());
            // Summary of every candidate route that NaviAide holds, in the "distance,duration;..."
            // format built by buildRoutesSummary.
            jSONObject.put("selectRoutes", buildRoutesSummary(this.naviAide.getRouteInfos()));
            JSONObject locationJson = buildLocation();
            jSONObject.put("loc", locationJson);
            // Callbacks without a retype pass -1. That value, like any other value of zero or
            // less, is left out.
            if (retype > 0) {
                jSONObject.put("retype", retype);
            }
            // The type-specific data is nested as JSON text in a string field, not as a JSON
            // object.
            jSONObject.put("data", buildData(eventType).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jSONObject;
    }

    /**
     * FirstRoute and ReRoute get full route details. OffRoute, Arrive and ParallelRoad get only
     * routeId. Any other type, BridgeRoad included, yields "{}".
     */
    private JSONObject buildData(String eventType) throws JSONException {
        Object[] objArr = {eventType};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b3ea0c945026f5d16436bb9bb14dcf95", 4611686018427387904L)) {
            return (JSONObject) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b3ea0c945026f5d16436bb9bb14dcf95");
        }
        JSONObject jSONObject = new JSONObject();
        if (eventType.equals(EVENT_FIRST_ROUTE) || eventType.equals(EVENT_RE_ROUTE)) {
            // preRouteId and destination are included even when the navigator has no route info;
            // the route fields in between are not.
            jSONObject.put("preRouteId", this.preRouteId);
            if (!(this.navigator == null || this.navigator.getRouteInfo() == null)) {
                jSONObject.put("distance", this.navigator.getRouteInfo().getDistance());
                // The duration is divided by 60 before it is sent, the same scaling used in
                // buildRoutesJson and buildRoutesSummary.
                jSONObject.put("duration", this.navigator.getRouteInfo().getDuration() / 60);
                // Each point is written longitude first, with a trailing semicolon. Points (116.1,
                // 39.9) and (116.2, 40.0) give "116.1,39.9;116.2,40.0;".
                StringBuilder sb = new StringBuilder();
                for (LatLng latLng : this.navigator.getRouteInfo().getRoutePoints()) {
                    sb.append(latLng.longitude);
                    sb.append(',');
                    sb.append(latLng.latitude);
                    sb.append(';');
                }
                jSONObject.put("polyline", sb.toString());
                List<TrafficStatus> trafficStatuses = this.navigator.getRouteInfo().getTrafficStatuses();
                // The key is left out when the list is null or empty. Each entry holds a distance,
                // a level and a [startIndex, endIndex] pair under polyline_idx.
                if (trafficStatuses != null && !trafficStatuses.isEmpty()) {
                    JSONArray jSONArray = new JSONArray();
                    for (TrafficStatus trafficStatus : trafficStatuses) {
                        JSONObject trafficJson = new JSONObject();
                        trafficJson.put("distance", trafficStatus.getDistance());
                        trafficJson.put("level", trafficStatus.getLevel());
                        JSONArray indexPair = new JSONArray();
                        indexPair.put(trafficStatus.getStartIndex());
                        indexPair.put(trafficStatus.getEndIndex());
                        trafficJson.put("polyline_idx", indexPair);
                        jSONArray.put(trafficJson);
                    }
                    jSONObject.put("roadConditions", jSONArray);
                }
                jSONObject.put("routeId", this.routeId);
                // Traffic control info is added only for the first route, not for re-routes.
                if (eventType.equalsIgnoreCase(EVENT_FIRST_ROUTE)) {
                    putTrafficControlInfo(jSONObject);
                }
            }
            if (eventType.equals(EVENT_FIRST_ROUTE)) {
                List<NaviRouteInfo> routeInfos = this.naviAide.getRouteInfos();
                if (routeInfos != null) {
                    // Copies the candidate list and removes the selected route, so "others" holds
                    // only the alternatives. Removal uses equals and takes out only the first
                    // match; if the selected route is not in the list, every candidate is kept.
                    ArrayList otherRoutes = new ArrayList(routeInfos);
                    otherRoutes.remove(this.naviAide.getRouteInfo());
                    jSONObject.put("others", buildRoutesJson(otherRoutes));
                }
            }
            // Destination is nested as a JSON string, the same way as "data" in buildEvent.
            jSONObject.put("destination", buildDestination().toString());
        } else if (eventType.equals(EVENT_OFF_ROUTE) || eventType.equals(EVENT_ARRIVE) || eventType.equals(EVENT_PARALLEL_ROAD)) {
            jSONObject.put("routeId", this.routeId);
        }
        return jSONObject;
    }

    // Adds the traffic control info of the navigator's current route.
    private void putTrafficControlInfo(JSONObject jSONObject) throws JSONException {
        Object[] objArr = {jSONObject};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6333d07269aa4befa1423340df4a3051", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6333d07269aa4befa1423340df4a3051");
            return;
        }
        // The key is left out when there is no route info or no control array. An empty array
        // still yields "[]".
        JSONArray jSONArray = new JSONArray();
        if (this.navigator.getRouteInfo() != null) {
            int[] trafficControlInfo = this.navigator.getRouteInfo().getTrafficControlInfo();
            if (trafficControlInfo != null) {
                for (int value : trafficControlInfo) {
                    jSONArray.put(value);
                }
                jSONObject.put("trafficControlInfo", jSONArray);
            }
        }
    }

    /**
     * Reads the latest location from the LocationStore singleton and attaches the order status.
     * Any JSONException thrown here propagates to buildEvent's catch.
     */
    private JSONObject buildLocation() throws JSONException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "861add7e578c6246a3208ec4ac15da05", 4611686018427387904L)) {
            return (JSONObject) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "861add7e578c6246a3208ec4ac15da05");
        }
        QcsLocation location = LocationStore.getInstance().getLocation();
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("longitude", location.getLongitude());
        jSONObject.put("latitude", location.getLatitude());
        jSONObject.put("direction", location.getBearing());
        jSONObject.put("speed", location.getSpeed());
        jSONObject.put("timeStamp", location.getTime());
        jSONObject.put("errorNo", location.errorNo);
        jSONObject.put("accuracy", location.getAccuracy());
        jSONObject.put("provider", location.getProvider());
        jSONObject.put("altitude", location.getAltitude());
        jSONObject.put("sdk", location.sourceProvider);
        // Order status rides along with the location under "status".
        jSONObject.put("status", this.orderProvider.getOrderStatus());
        return jSONObject;
    }

    /**
     * Returns an empty object when NaviAide has no end point. Otherwise it holds the name, a
     * nested location object and, when present, the poiId.
     */
    private JSONObject buildDestination() throws JSONException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "daeb0b8ee2d31f561ec50b509d93f053", 4611686018427387904L)) {
            return (JSONObject) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "daeb0b8ee2d31f561ec50b509d93f053");
        }
        JSONObject jSONObject = new JSONObject();
        JSONObject locationJson = new JSONObject();
        PoiInfo endPoint = this.naviAide.getEndPoint();
        if (endPoint != null) {
            jSONObject.put("name", endPoint.getPoiName());
            locationJson.put("longitude", endPoint.getLocation().longitude);
            locationJson.put("latitude", endPoint.getLocation().latitude);
            // poiId is added only when it is non-empty; name and location are always put for a
            // known end point.
            if (!TextUtils.isEmpty(endPoint.getPoiId())) {
                jSONObject.put("poiId", endPoint.getPoiId());
            }
            jSONObject.put("location", locationJson);
        }
        return jSONObject;
    }

    /**
     * Serializes each route with the same distance, duration, polyline and roadConditions shape as
     * buildData, plus its own trafficControlInfo. No routeId is included per route.
     */
    private JSONArray buildRoutesJson(@NonNull List<NaviRouteInfo> list) throws JSONException {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "74565d02143619a81d4dbde82d6b065f", 4611686018427387904L)) {
            return (JSONArray) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "74565d02143619a81d4dbde82d6b065f");
        }
        JSONArray jSONArray = new JSONArray();
        for (NaviRouteInfo naviRouteInfo : list) {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("distance", naviRouteInfo.getDistance());
            jSONObject.put("duration", naviRouteInfo.getDuration() / 60);
            StringBuilder sb = new StringBuilder();
            for (LatLng latLng : naviRouteInfo.getRoutePoints()) {
                sb.append(latLng.longitude);
                sb.append(',');
                sb.append(latLng.latitude);
                sb.append(';');
            }
            jSONObject.put("polyline", sb.toString());
            List<TrafficStatus> trafficStatuses = naviRouteInfo.getTrafficStatuses();
            if (trafficStatuses != null && !trafficStatuses.isEmpty()) {
                JSONArray roadConditions = new JSONArray();
                for (TrafficStatus trafficStatus : trafficStatuses) {
                    JSONObject trafficJson = new JSONObject();
                    trafficJson.put("distance", trafficStatus.getDistance());
                    trafficJson.put("level", trafficStatus.getLevel());
                    JSONArray indexPair = new JSONArray();
                    indexPair.put(trafficStatus.getStartIndex());
                    indexPair.put(trafficStatus.getEndIndex());
                    trafficJson.put("polyline_idx", indexPair);
                    roadConditions.put(trafficJson);
                }
                jSONObject.put("roadConditions", roadConditions);
            }
            // Unlike putTrafficControlInfo, this reads the control array from each listed route,
            // not from the navigator's current route.
            int[] trafficControlInfo = naviRouteInfo.getTrafficControlInfo();
            if (trafficControlInfo != null) {
                JSONArray controlInfoJson = new JSONArray();
                for (int value : trafficControlInfo) {
                    controlInfoJson.put(value);
                }
                jSONObject.put("trafficControlInfo", controlInfoJson);
            }
            jSONArray.put(jSONObject);
        }
        return jSONArray;
    }

    /**
     * Produces "distance,duration/60" pairs joined by semicolons, in list order. A null or empty
     * list gives "".
     */
    private String buildRoutesSummary(@Nullable List<NaviRouteInfo> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dc02784cf6c1d97bb52392d999c0bb8e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dc02784cf6c1d97bb52392d999c0bb8e");
        }
        StringBuilder sb = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                NaviRouteInfo naviRouteInfo = list.get(i);
                // Null entries are skipped without a separator. The separator depends on the
                // index, so a null last entry leaves a trailing ";".
                if (naviRouteInfo != null) {
                    sb.append(naviRouteInfo.getDistance());
                    sb.append(",");
                    sb.append(naviRouteInfo.getDuration() / 60);
                    if (i != list.size() - 1) {
                        sb.append(";");
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * Same SDK-type mapping as the inline code in buildEvent. This method has no PatchProxy guard.
     */
    private String getNaviSDKTypeName() {
        if (this.naviSDKType == null) {
            return "unknown";
        }
        if (this.naviSDKType == NaviSDKType.AMAP) {
            return "gd";
        }
        return this.naviSDKType == NaviSDKType.TENCENT ? "tc" : "unknown";
    }

    /**
     * Same mapping as the inline navApp expression in buildEvent, and its PatchProxy check uses
     * the same key as that expression.
     */
    private String getNavAppName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "62293e3c2ce92797a879b01163740014", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "62293e3c2ce92797a879b01163740014");
        }
        if (this.navigationAppType == null) {
            return "other";
        }
        if (this.navigationAppType.equals(NavigationAppType.Inner)) {
            return "meituan";
        }
        if (this.navigationAppType.equals(NavigationAppType.Baidu)) {
            return "baidu";
        }
        if (this.navigationAppType.equals(NavigationAppType.GaoDe)) {
            return "gaode";
        }
        return this.navigationAppType.equals(NavigationAppType.Tencent) ? "tencent" : "other";
    }
}
