/*
 * Turns page frame-rate reports into analytics events. register() adds a new instance to
 * ServiceBridge, which then calls a(String, Map, e) with a payload. reportPageFps reads the nested
 * "fpsEvent" map, cuts the page path down to its last segment, and sends one average and one
 * minimum event. Each event goes to the host from FlutterPluginsInitor.getHost(). Every method
 * except c(), a() and a(Object) first checks patchRedirect and, when PatchProxy reports support,
 * dispatches the call there instead of running its body.
 */
package com.meituan.qcs.remote.plugins.dispatch;

import android.os.Build;
import android.text.TextUtils;

import com.meituan.qcs.module.toolkit.AppInfo;
import com.meituan.qcs.dispatch.plugins.ServiceBridge;
import com.meituan.qcs.r.plugins.bean.StaticsEvent;
import com.meituan.qcs.r.plugins.constants.StaticsType;
import com.meituan.qcs.r.plugins.init.FlutterPluginsInitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xservicekit.handler.c_2;
import xservicekit.handler.e;

public final class PageFpsChannel implements c_2<Boolean> {

    /**
     * Shared by all the redirect checks below, so one static value decides redirection for every
     * instance.
     */
    public static ChangeQuickRedirect patchRedirect;
    private static final String LOG_TAG = "flutter-QcsrPageChannelService_PageFps";

    /**
     * methodName is never read, so every call that reaches this method is handled as an fps
     * report. Unless redirected, it returns true once reportPageFps has answered the callback.
     */
    @Override
    public boolean a(String methodName, Map map, e<Boolean> resultCallback) {
        Object[] objArr = {methodName, map, resultCallback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a6c1ca53637807389bc891a9acf99d4a", 4611686018427387904L)
                    ) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a6c1ca53637807389bc891a9acf99d4a");
        }
        reportPageFps(map, resultCallback);
        return true;

    }

    /**
     * Builds a new list on each call holding only "fps".
     */
    @Override
    public List<String> b() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0f07d7cf46f71ff77e040baa67325be9", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0f07d7cf46f71ff77e040baa67325be9");
        }
        List<String> list = new ArrayList<>();
        list.add("fps");
        return list;
    }

    /**
     * Returns a fixed service name and has no redirect check.
     */
    @Override
    public String c() {
        return "QcsrService";
    }

    /**
     * Each call builds and adds a new instance, so calling it twice passes two handlers to
     * ServiceBridge.
     */
    public static void register() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4536a8fe9a1c4fe5bf58c1586f445048", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "4536a8fe9a1c4fe5bf58c1586f445048");
        } else {
            ServiceBridge.getInstance().addHandler(new PageFpsChannel());
        }
    }

    /**
     * Returns null; the a(Object) overload below has an empty body.
     */
    @Override
    public Object a() {
        return null;
    }

    @Override
    public void a(Object o) {

    }

    private void reportPageFps(Map map, e<Boolean> resultCallback) {
        Object[] objArr = {map, resultCallback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8d522ead936f7569ebad6df9c6136ee3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8d522ead936f7569ebad6df9c6136ee3");
            return;
        }
        // If the map or its "fpsEvent" entry is absent, the callback still gets true and no event
        // is sent.
        if (map == null || map.get("fpsEvent") == null) {
            resultCallback.a(true);
            return;
        }
        // fpsEvent must be a Map. Its "avgFps" and "minFps" entries must be present Doubles,
        // because each is cast and then unboxed to a primitive double.
        Map fpsEvent = (Map) map.get("fpsEvent");
        String rawPageName = (String) fpsEvent.get("page");
        String pageName = trimPagePath(rawPageName);
        double avgFps = (Double) fpsEvent.get("avgFps");
        double minFps = (Double) fpsEvent.get("minFps");
        // Two separate events are sent, average first and then minimum, before the callback is
        // answered.
        reportAvgFps(pageName, avgFps);
        reportMinFps(pageName, minFps);
        resultCallback.a(true);
    }

    private void reportAvgFps(String pageName, double avgFps) {
        //上报平均fps flutter_fps_avg
        Object[] objArr = {pageName, avgFps};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2a6b9f3e6a0a6fe5d1c631412ec66223", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2a6b9f3e6a0a6fe5d1c631412ec66223");
            return;
        }
        // Each event carries the page name, OS release, platform and app version next to its
        // single fps value.
        Map<String, Object> params = new HashMap<>();
        params.put("pageName", pageName);
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("platform", "android");
        params.put("appVersion", AppInfo.getVersionName());
        params.put("flutter_fps_avg", avgFps);
        StaticsEvent.Builder builder = new StaticsEvent.Builder();
        builder.extras = params;
        // Both events use this same bid. The only difference between them is the value key,
        // flutter_fps_avg here and flutter_fps_min in reportMinFps.
        builder.bid = "b_qcs_pwivp3h4_mv";
        StaticsEvent event = builder.buildWithStaticsType(StaticsType.MV);
        FlutterPluginsInitor.getHost().onStaticsEvent(event);

    }

    private void reportMinFps(String pageName, double minFps) {
        //上报最小fps值 flutter_fps_min
        Object[] objArr = {pageName, minFps};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a58512a3666518ec1537cbe7aac14cbf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a58512a3666518ec1537cbe7aac14cbf");
            return;
        }
        // Mirrors reportAvgFps, except that the value is stored under flutter_fps_min.
        Map<String, Object> params = new HashMap<>();
        params.put("pageName", pageName);
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("platform", "android");
        params.put("appVersion", AppInfo.getVersionName());
        params.put("flutter_fps_min", minFps);
        StaticsEvent.Builder builder = new StaticsEvent.Builder();
        builder.extras = params;
        builder.bid = "b_qcs_pwivp3h4_mv";
        StaticsEvent event = builder.buildWithStaticsType(StaticsType.MV);
        FlutterPluginsInitor.getHost().onStaticsEvent(event);
    }

    private String trimPagePath(String rawPageName) {
        Object[] objArr = {rawPageName};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a63d5fba6813e1b56e933e9ac2a80ddf", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a63d5fba6813e1b56e933e9ac2a80ddf");
        }
        // Keep only the last path segment as the page name
        if (!TextUtils.isEmpty(rawPageName)) {
            // For example, "home/order/detail" splits into three parts and returns "detail". For
            // "home/order/", split drops the trailing empty string, so it returns "order".
            String[] part = rawPageName.split("/");
            // The length check covers input made only of slashes. For example, "/" splits into an
            // empty array, so the raw value comes back unchanged. Null or empty input skips the
            // split and is also returned as given.
            return part.length > 0 ? part[part.length - 1] : rawPageName;
        }
        return rawPageName;
    }
}
