/*
 * Relays route-search callbacks from the navigation engine to the Flutter side through a method
 * channel. Each callback first asks PatchProxy whether a patch is registered for it; if so, the
 * call is dispatched there and the rest of the body is skipped. A successful search turns each
 * route into JSON and sends the array as a string with code 0 and a timestamp. A failure sends an
 * error JSON, or a fallback object, together with the engine's error code. The start and cancel
 * callbacks only log, and the channel given to the constructor is the only instance state the
 * reporting callbacks share.
 */
package com.meituan.qcsflutternavi.callback;

import com.meituan.qcs.android.navi.base.callback.RouteCallback;
import com.meituan.qcs.android.navi.base.entry.NaviError;
import com.meituan.qcs.android.navi.base.entry.NaviRouteInfo;
import com.meituan.qcs.qcsfluttermap.FlutterLogger;
import com.meituan.qcs.qcsfluttermap.MethodChannelProxy;
import com.meituan.qcsflutternavi.NaviEventLogger;
import com.meituan.qcsflutternavi.NaviParamConverter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SearchRouteListener2 extends RouteCallback {
    /**
     * Set only in the constructor and used by both reporting callbacks to push results to Flutter.
     */
    private MethodChannelProxy channel;
    /**
     * Static, so it is shared by every instance; each method passes it to PatchProxy.isSupport to
     * decide whether to hand the call off.
     */
    public static ChangeQuickRedirect patchRedirect;

    public SearchRouteListener2(MethodChannelProxy methodChannelProxy) {
        Object[] objArr = {methodChannelProxy};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a patch takes this call, the early return skips the assignment, so channel holds
        // only what the patch sets.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0f26d7791cb012e31c456dd82abe57ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0f26d7791cb012e31c456dd82abe57ce");
            return;
        }
        this.channel = methodChannelProxy;
    }

    @Override
    public final void onSuccess() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0acdefc82f77f063e8f6362bd9a24686", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0acdefc82f77f063e8f6362bd9a24686");
            return;
        }
        // Only reports and logs the start of a search; nothing is sent over the channel here.
        NaviEventLogger.reportBeginToSearchRoute(true);
        FlutterLogger.debug("[SearchRouteListenerImpl] onBeginToSearchRoute");
    }

    @Override
    public final void onRoutesReceived(List<NaviRouteInfo> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "14a24b8196b4137db711ed9cb371e53b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "14a24b8196b4137db711ed9cb371e53b");
            return;
        }
        NaviEventLogger.reportSearchRouteComplete(true);
        FlutterLogger.debug("[SearchRouteListenerImpl] onSearchRouteSuccess");
        JSONArray jSONArray = new JSONArray();
        // The list must be non-null or this loop throws; routes whose conversion returns null are
        // dropped, so three routes with one unconvertible send an array of length two.
        for (NaviRouteInfo routeInfo : list) {
            JSONObject routeJson = NaviParamConverter.routeInfoToJson(routeInfo);
            if (routeJson != null) {
                jSONArray.put(routeJson);
            }
        }
        FlutterLogger.debug("[SearchRouteListenerImpl] onSearchRouteSuccess -> tJsonArray.length(): " + jSONArray.length());
        // Initial capacity three matches the three entries below; the routes travel as a JSON
        // string, not a native list, so the receiver must decode it.
        HashMap hashMap = new HashMap(3);
        hashMap.put("time", Long.valueOf(System.currentTimeMillis()));
        hashMap.put("code", 0);
        hashMap.put("searchRouteSuccess", jSONArray.toString());
        this.channel.invokeMethod("searchCallBack#onSearchRouteSuccess", hashMap);
    }

    @Override
    public final void onCancel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cadbee0754f319f6e80a8e7fe15f2b68", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cadbee0754f319f6e80a8e7fe15f2b68");
            return;
        }
        // Cancellation only logs, so the Flutter side gets neither a success nor a failure message
        // for a cancelled search.
        FlutterLogger.debug("[SearchRouteListenerImpl] onSearchRouteComplete");
    }

    @Override
    public final void onError(NaviError naviError) {
        Object[] objArr = {naviError};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7402e6a8ab23eb700c8e0c307ce1c64d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7402e6a8ab23eb700c8e0c307ce1c64d");
            return;
        }
        NaviEventLogger.reportSearchRouteError(naviError, true);
        StringBuilder sb = new StringBuilder("[SearchRouteListenerImpl] onSearchRouteError -> errorCode: ");
        String errorDetail = "";
        // A null error logs empty fields, giving "errorCode: , errorMsg: , errorDetail: ".
        sb.append(naviError == null ? errorDetail : Integer.valueOf(naviError.errorCode));
        sb.append(", errorMsg: ");
        sb.append(naviError == null ? errorDetail : naviError.errorMessage);
        sb.append(", errorDetail: ");
        if (naviError != null) {
            errorDetail = naviError.extra;
        }
        sb.append(errorDetail);
        FlutterLogger.debug(sb.toString());
        JSONObject naviErrorToJson = NaviParamConverter.naviErrorToJson(naviError);
        StringBuilder jsonLog = new StringBuilder("[SearchRouteListenerImpl] onSearchRouteError -> tJsonArray.length(): ");
        jsonLog.append(naviErrorToJson == null ? null : naviErrorToJson.toString());
        FlutterLogger.debug(jsonLog.toString());
        HashMap hashMap = new HashMap(3);
        // Fallback payload {"errorCode":-1,"errorMessage":"create json error"}; a JSONException is
        // only printed, so the sent object may be incomplete.
        if (naviErrorToJson == null) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("errorCode", -1);
                jSONObject.put("errorMessage", "create json error");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            hashMap.put("searchRouteFailed", jSONObject.toString());
        } else {
            hashMap.put("searchRouteFailed", naviErrorToJson.toString());
        }
        hashMap.put("time", Long.valueOf(System.currentTimeMillis()));
        // The code comes from the error itself, not from the JSON, so a non-null error whose
        // conversion failed sends its real code while its payload says -1.
        hashMap.put("code", Integer.valueOf(naviError == null ? -1 : naviError.errorCode));
        this.channel.invokeMethod("searchCallBack#onSearchRouteFailed", hashMap);
    }
}
