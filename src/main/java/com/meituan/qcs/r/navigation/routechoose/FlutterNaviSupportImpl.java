/*
 * Turns Flutter's route-selection arguments into navigator route objects and routing info, then
 * runs the route-select script over them. startNavigation parses both inputs first, and any
 * failure there is reported through the callback with -1 and ends the call, so the chooser only
 * sees fully parsed input. parseRoutes rebuilds each route from its JSON form in order. The
 * chooser's route-index callback only logs, while the result callback is passed on to the chooser.
 */
package com.meituan.qcs.r.navigation.routechoose;

import com.google.gson.Gson;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.navi.base.entry.NaviRouteInfo;
import com.meituan.qcs.android.navi.base.entry.TrafficStatus;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.navigation.flutter.FlutterNaviSupport;
import com.meituan.qcs.r.navigation.routechoose.bean.RoutingInfo;
import com.meituan.qcs.r.navigation.routechoose.js.RouteChooser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Flutter's dynamic route selection (PageChannelHandler "dynamicRouteSelection"): "sdk" holds the
 * routes the navigator found, as Flutter received them (NaviParamConverter.routeInfoToJson),
 * "qcs" the order's routing info; the delivered route-select script picks one.
 */
public final class FlutterNaviSupportImpl implements FlutterNaviSupport {
    /**
     * Taken from the chooser so this class logs under the same tag.
     */
    private static final String TAG = RouteChooser.getTag();

    @Override
    public final void startNavigation(Map args, final ResultCallback callback) {
        List<NaviRouteInfo> routes;
        RoutingInfo info;
        // Both parses sit in one try, so a bad sdk or qcs value of any kind, whether a JSON error
        // or a failed cast, ends in the single failure report below.
        try {
            routes = parseRoutes(args.get("sdk"));
            Object qcs = args.get("qcs");
            Gson gson = new Gson();
            // qcs may arrive as JSON text or as a decoded map; a non-string is re-serialized first
            // so one fromJson call handles both, and a missing qcs becomes the text null and so a
            // null info.
            info = gson.fromJson(qcs instanceof String ? (String) qcs : gson.toJson(qcs), RoutingInfo.class);
        } catch (Exception e) {
            Logger.error(TAG, "startNavigation param error", e);
            callback.onResult(-1, "", false, e);
            return;
        }
        // A new chooser is built for each call, in full mode; the selected index is only logged
        // here, while callback goes on to the chooser.
        new RouteChooser(RouteChooser.MODE_FULL).chooseRoute(routes, info, new RouteChooser.RouteSelectCallback() {
            @Override
            public void onRouteSelected(int routeIndex) {
                Logger.trace(TAG, "flutter route selected: " + routeIndex);
            }
        }, callback);
    }

    /** Reads routes in routeInfoToJson's keys: totalTime carries the distance, totalLength the duration. */
    private static List<NaviRouteInfo> parseRoutes(Object sdk) throws Exception {
        // sdk is either JSON text or an already decoded list; anything else fails the cast and
        // lands in the caller's catch.
        JSONArray array = sdk instanceof String ? new JSONArray((String) sdk) : new JSONArray((Collection) sdk);
        List<NaviRouteInfo> routes = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            NaviRouteInfo route = new NaviRouteInfo();
            // optString and optInt give empty text and 0 for absent keys, so a route missing them
            // still parses.
            route.setRouteName(json.optString("routeId"));
            route.setDistance(json.optInt("totalTime"));
            route.setDuration(json.optInt("totalLength"));
            // Without allPoints the route has no path points set; with it, a point lacking
            // latitude or longitude throws and fails the whole call.
            JSONArray points = json.optJSONArray("allPoints");
            if (points != null) {
                List<LatLng> path = new ArrayList<>();
                for (int j = 0; j < points.length(); j++) {
                    JSONObject point = points.getJSONObject(j);
                    path.add(new LatLng(point.getDouble("latitude"), point.getDouble("longitude")));
                }
                route.setPathPoints(path);
            }
            JSONArray statuses = json.optJSONArray("trafficStatuses");
            if (statuses != null) {
                List<TrafficStatus> traffic = new ArrayList<>();
                for (int j = 0; j < statuses.length(); j++) {
                    JSONObject status = statuses.getJSONObject(j);
                    TrafficStatus ts = new TrafficStatus();
                    ts.unknownCount = status.optInt("length");
                    ts.smoothCount = status.optInt("startIndex");
                    ts.slowCount = status.optInt("endIndex");
                    ts.congestedCount = status.optInt("status");
                    ts.blockedCount = status.optInt("linkType");
                    traffic.add(ts);
                }
                route.setTrafficStatuses(traffic);
            }
            // Routes keep the order of the sdk array, so a chosen index points into that list.
            routes.add(route);
        }
        return routes;
    }
}
