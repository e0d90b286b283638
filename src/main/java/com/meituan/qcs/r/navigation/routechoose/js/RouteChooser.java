/*
 * Picks one of several candidate navigation routes by running a JavaScript function named
 * "route_select" and reports the chosen route index. The constructor fixes the mode and the script
 * key, and captures the current driver. chooseRoute turns the routes and the planned routing info
 * into JSON, passes them with the driver's completed order count to the script, and parses its
 * JSON reply. Outside MODE_OFF, success and each failure end in finishWithIndex, which notifies
 * the listener and then releases the script. In that path, -1 means no route was chosen.
 */
package com.meituan.qcs.r.navigation.routechoose.js;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.dianping.jscore.Value;
import com.dianping.jscore.model.ArchiveException;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.navi.base.entry.NaviRouteInfo;
import com.meituan.qcs.android.navi.base.entry.TrafficStatus;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.js.core.JsManager;
import com.meituan.qcs.runtime.js.core.excutor.JSExecutorHolder;
import com.meituan.qcs.js.core.file.FileKey;
import com.meituan.qcs.r.navigation.flutter.FlutterNaviSupport;
import com.meituan.qcs.r.navigation.logclient.RouteLogger;
import com.meituan.qcs.r.navigation.routechoose.bean.Coordinate;
import com.meituan.qcs.r.navigation.routechoose.bean.RoutingInfo;
import com.meituan.qcs.r.navigation.tools.NaviTags;
import com.meituan.qcs.driver.user.Driver;
import com.meituan.qcs.driver.user.DriverManagerImpl;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RouteChooser {

    /**
     * Values accepted as routeConfig; MODE_OFF skips the script entirely.
     */
    public static final int MODE_OFF = 0;
    public static final int MODE_SIMPLE = 1;
    public static final int MODE_FULL = 2;

    private static final String BUNDLE_NAME = "qcslbspickroute";
    private static final String KEY_CONTENT = "content";
    private static final String SCRIPT_FILE = "route_calculate.js";
    private static final String TAG = NaviTags.prefixRouteChooseTag("JSChooserRoute");

    /**
     * Script key for this instance, built once in the constructor from the mode.
     */
    @NonNull
    private FileKey jsBundle;
    private int mode;
    /**
     * Driver captured at construction; later changes to the signed-in driver are not seen by this
     * instance.
     */
    public Driver driverInfo;

    /**
     * @param routeConfig
     *         0: 不执行 JS 选路，直接回调 -1；
     *         1: 仅使用本地 route_calculate.js；
     *         2: 使用 qcslbspickroute 下发的脚本；
     */
    public RouteChooser(int routeConfig) {
        driverInfo = DriverManagerImpl.getInstance().getDriver();
        this.mode = routeConfig;
        jsBundle = RouteChooser.createBundle(routeConfig);
    }

    /**
     * Registers the MODE_FULL key, which is the delivered bundle with the local file as fallback,
     * independently of any instance.
     */
    public static void preloadBundle() {
        FileKey key = createBundle(MODE_FULL);
        JsManager.getInstance().registerScript(key);
    }

    /**
     * Only MODE_SIMPLE produces a key naming just the local file; any other value, MODE_OFF
     * included, sets category, name and fallback. For example, createBundle(0) and createBundle(2)
     * build keys with identical fields.
     */
    private static FileKey createBundle(int mode) {
        FileKey.Builder builder = new FileKey.Builder();
        if (mode == MODE_SIMPLE) {
            builder.fallback = SCRIPT_FILE;
        } else {
            builder.category = BUNDLE_NAME;
            builder.name = KEY_CONTENT;
            builder.fallback = SCRIPT_FILE;
        }
        return builder.build();
    }

    public static String getTag() {
        return TAG;
    }

    public void chooseRoute(@NonNull List<NaviRouteInfo> naviRouteInfos,
                            @NonNull RoutingInfo routingInfo,
                            @NonNull RouteSelectCallback listener, @Nullable FlutterNaviSupport.ResultCallback resultCallback) {

        // In MODE_OFF the listener gets -1 synchronously, resultCallback is never called and no
        // script is released.
        if (mode == MODE_OFF) {
            listener.onRouteSelected(-1);
        } else {
            execRouteSelect(jsBundle, naviRouteInfos, routingInfo, listener, resultCallback);
        }
    }

    /**
     * Static relay through which the anonymous JS callback reaches the private finishWithIndex.
     */
    public static void dispatchSelection(RouteChooser chooser, int routeIndex, RouteSelectCallback callback) {
        chooser.finishWithIndex(routeIndex, callback);
    }

    private void execRouteSelect(final @NonNull FileKey bundleFile,
                                 @NonNull List<NaviRouteInfo> naviRouteInfos,
                                 @NonNull RoutingInfo routingInfo,
                                 final @NonNull RouteSelectCallback listener,
                                 final @Nullable FlutterNaviSupport.ResultCallback resultCallback) {
        // This try covers only the synchronous part: building JSON, reading the driver and
        // starting the invocation. A null driver makes getCompletedOrders throw, and that also
        // ends here with -1.
        try {
            JSONObject routeTrafficStatus = buildRoutesParam(naviRouteInfos);
            JSONObject naviInfo = buildRoutingInfoParam(routingInfo);
            int completedOrders = driverInfo.getCompletedOrders();
            // A count of zero or below is logged together with the driver uid.
            if (completedOrders <= 0) {
                RouteLogger.logJsRouteChoose("driverId = " + driverInfo.getUid());
            }
            // Positional arguments of route_select in this order: routes object, routing info
            // object, completed order count.
            Object[] args = {
                    routeTrafficStatus,
                    naviInfo,
                    completedOrders
            };
            JsManager.getInstance().invokeMethodWithCallback(
                    bundleFile,
                    "route_select",
                    args,
                    new JSExecutorHolder.ValueCallback2() {
                        @Override
                        public void onSuccess(@Nullable Value value) {
                            // A null result is treated like a script error, so the listener still
                            // receives -1.
                            if (value == null) {
                                this.onError(new IllegalStateException("js return empty"));
                                return;
                            }

                            String resultStr;
                            try {
                                resultStr = value.string();
                                JSONObject jsonObject = new JSONObject(resultStr);
                                // optString returns "" when "index" is missing, and
                                // Integer.valueOf("") then throws NumberFormatException, which
                                // ends in onError. For example, {"index":"1","log":"ok"} gives the
                                // listener 1 and resultCallback (1, "ok", false, null), because
                                // "all_fairway" defaults to false.
                                String indexStr = jsonObject.optString("index");
                                String logStr = jsonObject.optString("log");
                                boolean allFairway = jsonObject.optBoolean("all_fairway");
                                if (!TextUtils.isEmpty(logStr)) {
                                    Logger.trace(RouteChooser.getTag(), "js log : " + logStr);
                                }
                                int routeIndex = Integer.valueOf(indexStr);
                                // The listener is notified and the script released before
                                // resultCallback runs.
                                dispatchSelection(RouteChooser.this, routeIndex, listener);
                                if (resultCallback != null) {
                                    resultCallback.onResult(routeIndex, logStr, allFairway, null);
                                }
                            } catch (ArchiveException e) {
                                this.onError(e);
                            } catch (JSONException e) {
                                this.onError(e);
                            } catch (NumberFormatException e) {
                                this.onError(e);
                            }
                        }

                        @Override
                        public void onError(@NonNull Exception e) {
                            Logger.error(TAG, "invokeMethod error ", e);

                            // Any error maps to -1 for both the listener and resultCallback, and
                            // the exception is passed on to resultCallback only.
                            dispatchSelection(RouteChooser.this, -1, listener);
                            if (resultCallback != null) {
                                resultCallback.onResult(-1, "", false, e);
                            }
                        }
                    });
        } catch (Exception e) {
            Logger.error(TAG, "execMethod-exception", e);
            finishWithIndex(-1, listener);
            if (resultCallback != null) {
                resultCallback.onResult(-1, "", false, e);
            }
        }
    }

    /**
     * The callback runs first and the release follows, so the script key stays registered while
     * the callback executes.
     */
    private void finishWithIndex(int routeIndex, @NonNull RouteSelectCallback callback) {
        callback.onRouteSelected(routeIndex);
        releaseBundle();
    }

    /**
     * Only the path, duration, distance and the two prices reach the script; thresholds, the 3D
     * flag and the price difference are not sent. Points use the keys "lat" and "long", not the
     * Gson key "lng".
     */
    private JSONObject buildRoutingInfoParam(RoutingInfo info) throws JSONException {
        JSONObject jsonObject = new JSONObject();

        // A null info yields an empty object instead of failing the selection.
        if (info == null) {
            Logger.error(TAG, "routingInfo is null");
            return jsonObject;
        }

        if (info.line != null) {
            JSONArray jsonArray = new JSONArray();
            for (Coordinate coord : info.line) {
                JSONObject jsCoord = new JSONObject();
                jsCoord.put("lat", coord.latitude);
                jsCoord.put("long", coord.longitude);
                jsonArray.put(jsCoord);
            }
            // Without a line, the object simply has no "coordinates" key.
            jsonObject.put("coordinates", jsonArray);
        }
        jsonObject.put("duration", info.duration);
        jsonObject.put("distance", info.distance);
        jsonObject.put("durationPrice", info.durationPrice);
        jsonObject.put("distancePrice", info.distancePrice);
        Logger.trace(TAG, "buildRoutingInfoParam: " + info.distance);

        return jsonObject;
    }

    /**
     * Produces {"sdk_routes_data": [ ... ]} with one item per route; a null or empty list gives an
     * empty object without that key.
     */
    private JSONObject buildRoutesParam(List<NaviRouteInfo> naviRouteInfos) throws JSONException {
        JSONObject param = new JSONObject();
        if (naviRouteInfos == null || naviRouteInfos.size() == 0) {
            return param;
        }
        JSONArray sdkRoutesData = new JSONArray();
        // Items are appended in list order, so the "index" the script returns is a position in
        // naviRouteInfos.
        for (int i = 0; i < naviRouteInfos.size(); i++) {
            NaviRouteInfo route = naviRouteInfos.get(i);
            JSONObject jsonRouteItem = new JSONObject();

            // coordinate info
            List<LatLng> pathPoints = route.getPathPoints();
            // A route without path points or traffic statuses still gets an item, just without
            // "coordinates" or "links".
            if (pathPoints != null) {
                JSONArray jsonCoordinates = new JSONArray();
                for (LatLng latLng : route.getPathPoints()) {
                    JSONObject jsonCoord = new JSONObject();
                    jsonCoord.put("lat", latLng.latitude);
                    jsonCoord.put("long", latLng.longitude);
                    jsonCoordinates.put(jsonCoord);
                }
                jsonRouteItem.put("coordinates", jsonCoordinates);
            }

            // traffics
            List<TrafficStatus> trafficStatuses = route.getTrafficStatuses();
            if (trafficStatuses != null) {
                JSONArray jsonTrafficStatuses = new JSONArray();
                for (TrafficStatus status : route.getTrafficStatuses()) {
                    // "idx" holds the smooth count and then the slow count, in that order; the
                    // blocked count is sent under "linkType".
                    JSONArray idxArray = new JSONArray();
                    JSONObject jsonTrafficStatus = new JSONObject();
                    idxArray.put(status.getSmoothCount());
                    idxArray.put(status.getSlowCount());
                    jsonTrafficStatus.put("idx", idxArray);
                    jsonTrafficStatus.put("linkType", status.getBlockedCount());
                    jsonTrafficStatuses.put(jsonTrafficStatus);
                }
                jsonRouteItem.put("links", jsonTrafficStatuses);
            }

            jsonRouteItem.put("duration", route.getDuration());
            jsonRouteItem.put("distance", route.getDistance());
            jsonRouteItem.put("index", i); // 源Sdk对应的线路下标
            sdkRoutesData.put(jsonRouteItem);
        }
        param.put("sdk_routes_data", sdkRoutesData);

        return param;
    }

    /**
     * Releases the script by the key's resolved name; runs after every finished selection of this
     * instance.
     */
    private void releaseBundle() {
        if (jsBundle != null) {
            JsManager.getInstance().releaseScript(jsBundle.resolvedName);
        }
    }

    /**
     * Receives the chosen route index, or -1 when no route was chosen.
     */
    public interface RouteSelectCallback {
        void onRouteSelected(int routeIndex);
    }
}
