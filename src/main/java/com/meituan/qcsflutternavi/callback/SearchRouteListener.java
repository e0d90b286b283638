/*
 * Receives route-search callbacks from the navigation SDK and relays them to event logging and, on
 * failure, to Flutter. onSuccess and onCancel only report to NaviEventLogger and write a debug
 * log. onError also builds a JSON error payload and sends it over the method channel. Every
 * NaviEventLogger call here passes false as its flag.
 */
package com.meituan.qcsflutternavi.callback;

import com.meituan.qcs.android.navi.base.callback.NaviCallback;
import com.meituan.qcs.android.navi.base.entry.NaviError;
import com.meituan.qcs.qcsfluttermap.FlutterLogger;
import com.meituan.qcs.qcsfluttermap.MethodChannelProxy;
import com.meituan.qcsflutternavi.NaviEventLogger;
import com.meituan.qcsflutternavi.NaviParamConverter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class SearchRouteListener implements NaviCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set once in the constructor and used only by onError.
     */
    private MethodChannelProxy channel;

    public SearchRouteListener(MethodChannelProxy methodChannelProxy) {
        Object[] objArr = {methodChannelProxy};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4fd0ec54039babba6ec0020af043e982", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4fd0ec54039babba6ec0020af043e982");
            return;
        }
        this.channel = methodChannelProxy;
    }

    @Override // com.meituan.qcs.android.navi.base.callback.NaviCallback
    public final void onSuccess() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "30d4e1229cdc72fd4186a0ad4eeb85a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "30d4e1229cdc72fd4186a0ad4eeb85a1");
            return;
        }
        // Success is reported as the begin-to-search event; nothing is sent to Flutter.
        NaviEventLogger.reportBeginToSearchRoute(false);
        FlutterLogger.debug("[SearchRouteListenerImpl] onBeginToSearchRoute");
    }

    @Override // com.meituan.qcs.android.navi.base.callback.NaviCallback
    public final void onCancel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "eef2a62287aeeca341b9e3217a465953", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "eef2a62287aeeca341b9e3217a465953");
            return;
        }
        // Cancellation is reported as the search-complete event.
        NaviEventLogger.reportSearchRouteComplete(false);
        FlutterLogger.debug("[SearchRouteListenerImpl] onSearchRouteComplete");
    }

    @Override // com.meituan.qcs.android.navi.base.callback.NaviCallback
    public final void onError(NaviError error) {
        Object[] objArr = {error};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8c58859bd28caf84a31b0d74fe0fb746", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8c58859bd28caf84a31b0d74fe0fb746");
            return;
        }
        NaviEventLogger.reportSearchRouteError(error, false);
        // Each field is guarded separately, so a null error logs empty strings instead of
        // throwing.
        FlutterLogger.debug("[SearchRouteListenerImpl] onSearchRouteError -> errorCode: " + (error == null ? "" : Integer.valueOf(error.errorCode)) + ", errorMsg: " + (error == null ? "" : error.errorMessage) + ", errorDetail: " + (error == null ? "" : error.extra));
        // Conversion may give null, including for a null error; the branch below supplies a
        // fallback payload in that case.
        JSONObject tJsonObject = NaviParamConverter.naviErrorToJson(error);
        FlutterLogger.debug("[SearchRouteListenerImpl] onSearchRouteError -> tJsonArray.length(): " + (tJsonObject == null ? null : tJsonObject.toString()));
        Map<String, Object> map = new HashMap<>(3);
        // The fallback object carries errorCode -1 and a fixed message, so Flutter still gets a
        // searchRouteFailed entry. If put throws JSONException, the trace is printed and the
        // object is sent with whatever fields were already set.
        if (tJsonObject == null) {
            JSONObject errorJsonObject = new JSONObject();
            try {
                errorJsonObject.put("errorCode", -1);
                errorJsonObject.put("errorMessage", "create json error");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            map.put("searchRouteFailed", errorJsonObject.toString());
        } else {
            map.put("searchRouteFailed", tJsonObject.toString());
        }
        // Timestamp in milliseconds, the same form as the success payload in RouteChooseCallback.
        map.put("time", Long.valueOf(System.currentTimeMillis()));
        // Reads errorCode from error, falling back to -1 when error is null, like the
        // null-tolerant logging above.
        map.put("code", Integer.valueOf(error == null ? -1 : error.errorCode));
        // Sent without waiting for a reply, under the same searchCallBack prefix that
        // RouteChooseCallback uses for onSearchRouteSuccess.
        this.channel.invokeMethod("searchCallBack#onSearchRouteFailed", map);
    }
}
