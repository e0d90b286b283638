/*
 * Fetches the route currently being navigated and exposes it to Flutter as a JSON string.
 * onMethodCall forwards the call to any child controllers and asks the wrapped NaviView for its
 * Navigator. It converts navigator.getRouteInfo() with NaviParamConverter and keeps the string in
 * currentRouteJson for getState to return. When there is no Navigator or the conversion yields
 * null, the field keeps its earlier value, which is null until a conversion succeeds.
 */
package com.meituan.qcsflutternavi.controller;

import com.meituan.qcs.android.navi.NaviView;
import com.meituan.qcs.android.navi.base.Navigator;
import com.meituan.qcs.qcsfluttermap.FlutterLogger;
import com.meituan.qcsflutternavi.NaviParamConverter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.MethodCall;

import org.json.JSONObject;

public final class GetCurrentNaviRouteController extends MethodCallController {
    public static ChangeQuickRedirect patchRedirect;
    public String currentRouteJson;

    public GetCurrentNaviRouteController(NaviView naviView) {
        super(naviView);
        Object[] objArr = {naviView};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1670629a16029e0f2b2a9ac6cdaa8ee0", 4611686018427387904L)) {
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1670629a16029e0f2b2a9ac6cdaa8ee0");
    }

    @Override
    public final void onMethodCall(MethodCall methodCall) {
        Object[] objArr = {methodCall};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "33153f70d2a446e6c60c70a8b48e0eab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "33153f70d2a446e6c60c70a8b48e0eab");
            return;
        }
        super.onMethodCall(methodCall);
        FlutterLogger.debug("[GetCurrentNaviRouteController] call ");
        Navigator navigator = target.getNavigator();
        if (navigator != null) {
            FlutterLogger.debug("[GetCurrentNaviRouteController] tNavigator");
            // Uses the same converter as the route-search callback, so this string has the same
            // shape as each entry of the searchRouteSuccess array.
            JSONObject routeInfoToJson = NaviParamConverter.routeInfoToJson(navigator.getRouteInfo());
            if (routeInfoToJson != null) {
                this.currentRouteJson = routeInfoToJson.toString();
            }
        }
    }

    @Override
    public final void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5e99029445e4f259aa160355ea51c55d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5e99029445e4f259aa160355ea51c55d");
            return;
        }
        super.release();
    }

    @Override
    public final Object getState() {
        // No patch check here; it returns the cached string even when the last call could not
        // refresh it.
        return this.currentRouteJson;
    }
}
