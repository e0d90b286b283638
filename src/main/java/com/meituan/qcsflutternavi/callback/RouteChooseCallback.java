/*
 * Bridges the navigation SDK's route choice to Flutter over a method channel. For non-null input,
 * choose logs the event, converts each route to JSON and sends the converted list to Flutter as a
 * search-success event. When isChooseRoute is false, the first input route is accepted at once.
 * Otherwise the same JSON list is sent through a call that waits for a reply, and the anonymous
 * MethodChannel.Result maps Flutter's answer back to a route. Each reply path ends in one call to
 * callback.accept.
 */
package com.meituan.qcsflutternavi.callback;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.android.navi.base.entry.NaviRouteInfo;
import com.meituan.qcs.android.navi.base.strategy.chooser.RouteChooser;
import com.meituan.qcs.qcsfluttermap.FlutterLogger;
import com.meituan.qcs.qcsfluttermap.MethodChannelProxy;
import com.meituan.qcsflutternavi.NaviEventLogger;
import com.meituan.qcsflutternavi.NaviParamConverter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RouteChooseCallback implements RouteChooser {

    /**
     * Static hook checked at the start of every method here: when PatchProxy.isSupport accepts it,
     * PatchProxy.accessDispatch runs instead and the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared by both outgoing messages in choose; set only in the constructor.
     */
    private MethodChannelProxy channel;
    /**
     * Selects the mode: true asks Flutter to pick a route, false takes the first route without
     * asking.
     */
    private boolean isChooseRoute;

    public RouteChooseCallback(MethodChannelProxy methodChannelProxy, boolean isChooseRoute) {
        Object[] objArr = {methodChannelProxy, new Byte(isChooseRoute ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7a9bc2352e6bc2d16b34ffa318f8fd72", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7a9bc2352e6bc2d16b34ffa318f8fd72");
            return;
        }
        this.channel = methodChannelProxy;
        this.isChooseRoute = isChooseRoute;
    }

    @Override // com.meituan.qcs.android.navi.base.strategy.chooser.RouteChooser
    public final void choose(final List<NaviRouteInfo> routes, @NonNull final RouteChooser.ChooseCallback callback) {
        Object[] objArr = {routes, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9fe01bb5ce4d52be6c5814b8a93630aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9fe01bb5ce4d52be6c5814b8a93630aa");
            return;
        }
        // Runs before the null check, so a null route list is still reported and logged.
        NaviEventLogger.reportChoose(routes, this.isChooseRoute);
        FlutterLogger.debug("[NaviRouteChooseImpl] choose");
        // A null list gets an immediate null choice, and nothing is sent to Flutter.
        if (routes == null) {
            callback.accept(null);
            return;
        }
        JSONArray tJsonArray = new JSONArray();
        // Holds only the routes whose JSON conversion succeeded, in the same order as tJsonArray,
        // so index i in the list Flutter sees is jsonRoutes.get(i). Example: for routes [A, B, C]
        // where B converts to null, Flutter sees [A, C] and a reply of 1 selects C.
        final List<NaviRouteInfo> jsonRoutes = new ArrayList<>();
        for (NaviRouteInfo next : routes) {
            JSONObject jJsonObject = NaviParamConverter.routeInfoToJson(next);
            if (jJsonObject != null) {
                tJsonArray.put(jJsonObject);
                jsonRoutes.add(next);
            }
        }
        FlutterLogger.debug("[NaviRouteChooseImpl] choose -> tJsonArray.length(): " + tJsonArray.length());
        // Success payload: the route JSON as a string, the current time in milliseconds, and code
        // 0.
        Map<String, Object> map = new HashMap<>(3);
        map.put("searchRouteSuccess", tJsonArray.toString());
        map.put("time", Long.valueOf(System.currentTimeMillis()));
        map.put("code", 0);
        // Sent without waiting for a reply, in both modes.
        this.channel.invokeMethod("searchCallBack#onSearchRouteSuccess", map);
        if (!this.isChooseRoute) {
            // Picks from the original routes, not jsonRoutes, so the first route is returned even
            // if its conversion failed; an empty list yields null.
            callback.accept(routes.isEmpty() ? null : routes.get(0));
            return;
        }
        Map<String, Object> map2 = new HashMap<>(1);
        map2.put("routes", tJsonArray.toString());
        // Flutter answers with the index of the chosen route
        this.channel.invokeMethodWithResult("chooseCallBack#onRouteChoosed", map2, new MethodChannel.Result() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void success(@Nullable Object index) {
                Object[] objArr = {index};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1e736a9434748a83af58be707190fe8f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1e736a9434748a83af58be707190fe8f");
                    return;
                }
                FlutterLogger.debug("[NaviRouteChooseImpl] MethodChannel.Result.success -> " + index);
                if (index != null) {
                    // Flutter must reply with an int. Out-of-range values and a null reply
                    // resolve to null.
                    int routeIndex = ((Integer) index).intValue();
                    // Bounds check against the converted list. With 2 converted routes, replies of
                    // -1 and 2 both give null, while 0 and 1 give a route.
                    if (routeIndex < 0 || routeIndex >= jsonRoutes.size()) {
                        callback.accept(null);
                    } else {
                        callback.accept((NaviRouteInfo) jsonRoutes.get(routeIndex));
                    }
                } else {
                    callback.accept(null);
                }
            }

            @Override
            public final void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetail) {
                Object[] objArr = {errorCode, errorMessage, errorDetail};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5bd676f14ebb457bf72827437c4b051f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5bd676f14ebb457bf72827437c4b051f");
                    return;
                }
                // A null errorDetail is logged as the text "null" rather than dereferenced.
                FlutterLogger.debug("[NaviRouteChooseImpl] MethodChannel.Result.error -> s: " + errorCode + ", s1: " + errorMessage + ", o: " + (errorDetail == null ? "null" : errorDetail.toString()));
                // A Flutter error is treated the same as no choice: the caller gets null.
                callback.accept(null);
            }

            @Override
            public final void notImplemented() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "239d8448b351f8d0de93e86182170ed9", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "239d8448b351f8d0de93e86182170ed9");
                    return;
                }
                FlutterLogger.debug("[NaviRouteChooseImpl] MethodChannel.Result.notImplemented -> notImplemented");
                // If Flutter has no handler for the call, the result is again a null choice, so
                // the caller is never left waiting on this path.
                callback.accept(null);
            }
        });
    }
}
