/*
 * Registers a handler with the ServiceBridge singleton that answers a "logout" call by asking the
 * login service, found through ServiceLocator, to log out. register() adds a new instance, and the
 * three-argument a() hands its callback to doLogout, which runs logout2() on the IO scheduler and
 * delivers its results on the Android main thread to a LogoutCallback. When no login service is
 * found, sendErrorResult replies at once with an error map whose code is 200.
 */
package com.meituan.qcs.remote.plugins.dispatch;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.login.api.baseservice.ILoginService;
import com.meituan.qcs.dispatch.plugins.ServiceBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import xservicekit.handler.c_2;
import xservicekit.handler.e;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class LogoutMethodHandler implements c_2<Map<String, Object>> {

    /**
     * Static hook read by every method's PatchProxy check; when isSupport reports true,
     * accessDispatch runs in place of the body below and that body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String LOGOUT_CHANNEL = "Flutter-MethodChannel-Logout";

    @Override
    public final String c() {
        return "QcsrService";
    }

    public static void register() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "44ff9a3525ac1bbdcb837f7d1983a137", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "44ff9a3525ac1bbdcb837f7d1983a137");
            return;
        }
        // Each call adds another new instance to the bridge.
        ServiceBridge.getInstance().addHandler(new LogoutMethodHandler());
    }

    @Override
    public final List<String> b() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3a31006bf4f1a294b4105af8bd8ff639", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3a31006bf4f1a294b4105af8bd8ff639");
        }
        ArrayList arrayList = new ArrayList();
        // "logout" is the only entry, and a fresh list is built on each call.
        arrayList.add("logout");
        return arrayList;
    }

    @Override
    public final boolean a(String str, Map map, e<Map<String, Object>> resultCallback) {
        Object[] objArr = {str, map, resultCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "472d1b7debafdd09d3cde9251adf6d6b", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "472d1b7debafdd09d3cde9251adf6d6b")).booleanValue();
        }
        // str and map are never read, so any call routed here starts a logout. It returns true
        // before the logout finishes, and the reply comes later through resultCallback.
        doLogout(resultCallback);
        return true;
    }

    @Override
    public final Object a() {
        // Always null, with no state kept.
        return null;
    }

    @Override
    public final void a(Object obj) {
    }

    // Runs the logout request and reports its outcome to the Flutter side.
    private void doLogout(final e<Map<String, Object>> resultCallback) {
        Object[] objArr = {resultCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cbda006c952eef2eb2dbf7f9704bcbbf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cbda006c952eef2eb2dbf7f9704bcbbf");
            return;
        }
        // The lookup may give null, so it is checked before logout2() is called.
        ILoginService iLoginService = ServiceLocator.getDefaultService(ILoginService.class);
        if (iLoginService == null) {
            Logger.trace(LOGOUT_CHANNEL, "Logout Failed: loginService == null");
            // Replies with code 200 and a null description, then returns without subscribing.
            sendErrorResult(resultCallback, 200, null);
            return;
        }
        // subscribeOn moves the logout2() work onto an IO thread, and observeOn makes
        // LogoutCallback receive its results on the main thread.
        Observable observable = iLoginService.logout2().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // The subscription is not kept, so this class cannot cancel a logout once it has started.
        observable.subscribe(new LogoutCallback(this, resultCallback));
    }

    /**
     * Reply shape: {"error": {"code": code, "description": description}}. For example, a
     * missing login service sends {"error": {"code": 200, "description": null}}.
     */
    final void sendErrorResult(e<Map<String, Object>> resultCallback, int code, String description) {
        Object[] objArr = {resultCallback, new Integer(code), description};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "74d8f7c8e954982e1bcbdc9fdc044255", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "74d8f7c8e954982e1bcbdc9fdc044255");
            return;
        }
        Map result = new HashMap();
        Map error = new HashMap();
        error.put("code", Integer.valueOf(code));
        // description may be null, and HashMap stores null values, so the "description" key is
        // always present.
        error.put("description", description);
        result.put("error", error);
        // The whole map goes back to the caller in a single callback call.
        resultCallback.a(result);
    }
}
