/*
 * Starts route planning for navigation from a Flutter method call. startNavi parses the
 * "navigatorOptions" argument into route plan params, reports the call, and checks both the params
 * and the navigator. It then copies the strategy, scene and car fields into the scene settings and
 * installs the route filter, route chooser and simulation flag. Next it picks a map mode from
 * options given through setNaviOptions and reports the elapsed time from the "time" argument.
 * Last, it asks the navigator to plan routes. Results come back through listeners built on the
 * channel proxy, so any setCallback must come before startNavi.
 */
package com.meituan.qcsflutternavi.controller;

import com.meituan.qcs.android.navi.NaviView;
import com.meituan.qcs.android.navi.base.Navigator;
import com.meituan.qcs.android.navi.base.NaviSceneSettings;
import com.meituan.qcs.android.navi.base.enums.NaviMapMode;
import com.meituan.qcs.android.navi.base.statistics.PvReporter;
import com.meituan.qcs.qcsfluttermap.FlutterLogger;
import com.meituan.qcs.qcsfluttermap.MapArgumentParser;
import com.meituan.qcs.qcsfluttermap.MethodChannelProxy;
import com.meituan.qcs.qcsfluttermap.QcsMapPlugin;
import com.meituan.qcsflutternavi.NaviConstants;
import com.meituan.qcsflutternavi.NaviEventLogger;
import com.meituan.qcsflutternavi.NaviParamConverter;
import com.meituan.qcsflutternavi.callback.FerryRouteFilter;
import com.meituan.qcsflutternavi.callback.RouteChooseCallback;
import com.meituan.qcsflutternavi.callback.SearchRouteListener;
import com.meituan.qcsflutternavi.info.NaviOptions;
import com.meituan.qcsflutternavi.info.RoutePlanParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.MethodCall;

import org.json.JSONObject;

/*
开始导航
*/
public final class StartNaviController extends MethodCallController {
    public static ChangeQuickRedirect patchRedirect66;
    /**
     * Channel proxy that is read on each startNavi call when the route chooser and search listener
     * are built for that call.
     */
    public MethodChannelProxy callback;
    /**
     * Optional display options, of which only naviMode is read; when this field or its naviMode is
     * null, startNavi leaves the map mode untouched. Cleared by release.
     */
    public NaviOptions naviInfoOption;

    public StartNaviController(NaviView naviView, MethodChannelProxy callback) {
        super(naviView);
        if (PatchProxy.isSupport(new Object[]{naviView, callback}, this, patchRedirect66, false, "87f7adfca8a71ef2db8afce79dd58590", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{naviView, callback}, this, patchRedirect66, false, "87f7adfca8a71ef2db8afce79dd58590");
        } else {
            // Assigned only when no patch handled the constructor.
            this.callback = callback;
        }
    }

    // Untyped entry point of the base controller; shares the patch id with startNavi
    @Override
    public final void onMethodCall(MethodCall o) {
        startNavi((MethodCall) o);
    }

    @Override
    public final void release() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect66, false, "e86f8f3d461a77e2a6283233af537993", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect66, false, "e86f8f3d461a77e2a6283233af537993");
            return;
        }
        super.release();
        // Dropped after the base release, so setNaviOptions must be called again before the next
        // start for a map mode to be applied.
        naviInfoOption = null;
    }

    public final void setNaviOptions(NaviOptions naviOptions) {
        this.naviInfoOption = naviOptions;
    }

    public final void setCallback(MethodChannelProxy methodChannelProxy) {
        this.callback = methodChannelProxy;
    }

    public final void startNavi(MethodCall methodCall) {
        if (PatchProxy.isSupport(new Object[]{methodCall}, this, patchRedirect66, false, "694677663d4792891fdde04b4c658900", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{methodCall}, this, patchRedirect66, false, "694677663d4792891fdde04b4c658900");
            return;
        }
        super.onMethodCall(methodCall);
        FlutterLogger.debug("[StartNaviController] call ");
        RoutePlanParams parseRouteRequest = NaviParamConverter.parseRoutePlanParams(methodCall.argument("navigatorOptions"));
        // Report the startNavi API call with its options
        Object[] logArgs = {parseRouteRequest};
        if (PatchProxy.isSupport(logArgs, null, NaviEventLogger.changeQuickRedirect, true, "ee13b544f3f25f67c3717d741cf38e45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(logArgs, null, NaviEventLogger.changeQuickRedirect, true, "ee13b544f3f25f67c3717d741cf38e45");
        } else {
            try {
                JSONObject object = new JSONObject();
                object.put("tag", "flutter_android");
                object.put("api", "startNavi");
                object.put("infoStartOptions", parseRouteRequest == null ? "null" : parseRouteRequest.toString());
                if (QcsMapPlugin.pluginHelper != null) {
                    QcsMapPlugin.pluginHelper.reportLog("startNavi", object.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Stops before the navigator is touched; the exception propagates to whoever invoked the
        // channel method.
        if (parseRouteRequest == null || !parseRouteRequest.isValid()) {
            FlutterLogger.debug("[StartNaviController] tInfoStartOptions is null or tInfoStartOptions is invalid");
            throw new IllegalArgumentException("Navigation start options is invalid");
        }
        FlutterLogger.debug("[StartNaviController] tInfoStartOptions -> " + parseRouteRequest.toString());
        Navigator navigator = target.getNavigator();
        // A missing navigator is an error here, unlike the settings step below, which is silently
        // skipped when the settings are null.
        if (navigator == null) {
            throw new IllegalStateException("Not call NaviView onCreate method");
        }
        FlutterLogger.debug("[StartNaviController] tNavigator");
        NaviSceneSettings naviSettings = navigator.getNaviSettings();
        if (naviSettings != null) {
            FlutterLogger.debug("[StartNaviController] tNavigationSetting");
            naviSettings.setMinCount(parseRouteRequest.routeStrategyType);
            naviSettings.setScene(parseRouteRequest.pickSendType);
            naviSettings.setTextOverlay(parseRouteRequest.car);
        }
        // A ferry filter is installed only when requested; otherwise no filter is set here, so any
        // filter set earlier is left as it is.
        if (parseRouteRequest.isFilterFerry) {
            navigator.setRouteFilter(new FerryRouteFilter());
        }
        navigator.setRouteChooser(new RouteChooseCallback(callback, parseRouteRequest.isChooseRoute));
        navigator.setSimulating(parseRouteRequest.useDefault);
        // naviMode maps to a map mode as follows: MODE_2D gives OVERVIEW_2D, MODE_2D_REMAINING
        // gives OVERVIEW_REMAINING_2D, and MODE_3D or any other value gives NAVIGATION_3D.
        if (this.naviInfoOption != null && this.naviInfoOption.naviMode != null) {
            FlutterLogger.debug("[StartNaviController] tNavigationSetting mInfoNaviOption.naviMode: " + this.naviInfoOption.naviMode);
            NaviMapMode naviMapMode = NaviMapMode.NAVIGATION_3D;
            if (this.naviInfoOption.naviMode == NaviConstants.NaviMode.MODE_2D) {
                naviMapMode = NaviMapMode.OVERVIEW_2D;
            } else if (this.naviInfoOption.naviMode == NaviConstants.NaviMode.MODE_3D) {
                naviMapMode = NaviMapMode.NAVIGATION_3D;
            } else if (this.naviInfoOption.naviMode == NaviConstants.NaviMode.MODE_2D_REMAINING) {
                naviMapMode = NaviMapMode.OVERVIEW_REMAINING_2D;
            }
            target.getNaviViewSetting().setMapMode(naviMapMode);
        }
        // Reports how long ago the caller stamped "time", in milliseconds: a stamp 1500 ms before
        // now reports 1500. Any error in parsing or reporting is printed and ignored, so planning
        // still starts.
        try {
            long startTime = MapArgumentParser.toLong(methodCall.argument("time"));
            PvReporter.reportPv("mt_search_route_start_chtime", (int) (System.currentTimeMillis() - startTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Planning comes last, so the settings, filter, chooser, simulation flag and map mode are
        // all in place before routes come back; results go to a search listener built on the
        // current callback.
        navigator.planMultiRoute(parseRouteRequest.waypoints, parseRouteRequest.startPoint, null, parseRouteRequest.endPoint, new SearchRouteListener(callback));
    }

}
