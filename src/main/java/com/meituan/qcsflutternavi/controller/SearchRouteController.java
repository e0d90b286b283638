/*
 * Starts route planning from a channel call and sends the outcome back through a
 * MethodChannelProxy. onMethodCall parses "searchRouteOptions" into RoutePlanParams, validates it
 * and copies three of its fields onto the navigator's scene settings. It then reports the time
 * elapsed since the caller's "time" stamp and asks the navigator for multiple routes, with a
 * SearchRouteListener2 built around the current callback. Invalid input and a missing navigator
 * both make it throw before any setting is changed.
 */
package com.meituan.qcsflutternavi.controller;

import com.meituan.qcs.android.navi.NaviView;
import com.meituan.qcs.android.navi.base.NaviSceneSettings;
import com.meituan.qcs.android.navi.base.Navigator;
import com.meituan.qcs.android.navi.base.statistics.PvReporter;
import com.meituan.qcs.qcsfluttermap.FlutterLogger;
import com.meituan.qcs.qcsfluttermap.MapArgumentParser;
import com.meituan.qcs.qcsfluttermap.MethodChannelProxy;
import com.meituan.qcsflutternavi.NaviParamConverter;
import com.meituan.qcsflutternavi.callback.SearchRouteListener2;
import com.meituan.qcsflutternavi.info.RoutePlanParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.MethodCall;

public final class SearchRouteController extends MethodCallController {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Proxy handed to each new SearchRouteListener2. Each listener receives the value current when
     * its search starts, so replacing the field affects only later searches.
     */
    public MethodChannelProxy callback;

    public SearchRouteController(NaviView naviView, MethodChannelProxy methodChannelProxy) {
        super(naviView);
        Object[] objArr = {naviView, methodChannelProxy};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9585b6d4915a2d4da36ace9c818cd6e4",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "9585b6d4915a2d4da36ace9c818cd6e4");
            return;
        }
        // Set only on the normal path, so a dispatched constructor leaves it null until
        // setCallback is called.
        this.callback = methodChannelProxy;
    }

    @Override // com.meituan.qcsflutternavi.controller.MethodCallController
    public final void onMethodCall(MethodCall methodCall) {
        Object[] objArr = {methodCall};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (!(PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0646aed07fbb532adaac883b4e6c4351",
                4611686018427387904L))) {
            super.onMethodCall(methodCall);
            FlutterLogger.debug("[SearchRouteController] call ");
            RoutePlanParams parseRouteRequest = NaviParamConverter.parseRoutePlanParams(methodCall.argument("searchRouteOptions"));
            // A null result from the parser and params that fail isValid both end here with
            // IllegalArgumentException, before the navigator is touched.
            if (parseRouteRequest == null || !parseRouteRequest.isValid()) {
                FlutterLogger.debug("[SearchRouteController] tInfoStartOptions is null or tInfoStartOptions is invalid");
                throw new IllegalArgumentException("Navigation start options is invalid");
            }
            FlutterLogger.debug("[SearchRouteController] tInfoStartOptions -> " + parseRouteRequest.toString());
            Navigator navigator = this.target.getNavigator();
            if (navigator == null) {
                // Checked after parsing, so bad options are rejected first even when there is no
                // navigator.
                throw new IllegalStateException("Not call NaviView onCreate method");
            }
            FlutterLogger.debug("[SearchRouteController] tNavigator");
            NaviSceneSettings naviSettings = navigator.getNaviSettings();
            // Missing scene settings are skipped rather than treated as an error, and planning
            // goes ahead with whatever settings the navigator already has.
            if (naviSettings != null) {
                FlutterLogger.debug("[SearchRouteController] tNavigationSetting");
                naviSettings.setMinCount(parseRouteRequest.routeStrategyType);
                naviSettings.setScene(parseRouteRequest.pickSendType);
                naviSettings.setTextOverlay(parseRouteRequest.car);
            }
            try {
                // Elapsed milliseconds between the caller's "time" stamp and now, narrowed to int;
                // for example, a time of 1000 with now at 1250 reports 250. Any exception while
                // computing or reporting is caught and printed, so the search still starts.
                PvReporter.reportPv("mt_search_route_start_chtime", (int) (System.currentTimeMillis() - MapArgumentParser.toLong(methodCall.argument("time"))));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Waypoints, start point and end point come from the parsed params, with null as the
            // third point argument. Results go to a new SearchRouteListener2 built with the
            // callback as it is at this moment.
            navigator.planMultiRoute(parseRouteRequest.waypoints, parseRouteRequest.startPoint, null, parseRouteRequest.endPoint, new SearchRouteListener2(this.callback));
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0646aed07fbb532adaac883b4e6c4351");
    }

    @Override // com.meituan.qcsflutternavi.controller.MethodCallController
    public final void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4890e2d1ee1596018ca3561a73ed1eaa",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "4890e2d1ee1596018ca3561a73ed1eaa");
            return;
        }
        // callback is left set, and only the base-class cleanup runs.
        super.release();
    }

    /**
     * Affects only searches started after this call; searches already running keep the listener
     * they were given.
     */
    public final void setCallback(MethodChannelProxy methodChannelProxy) {
        this.callback = methodChannelProxy;
    }
}
