/*
 * Routes the "showAlertFinishOrderByCC" call to the home-page Flutter service. register() adds a
 * new handler instance to the ServiceBridge singleton. Each call passes its argument map to
 * updateDriverInfo and then answers true through the callback. The service is looked up once, in
 * the constructor, and never again, so a failed lookup is only logged on each call. Every method
 * first lets a Robust patch held in quickRedirect take over its body.
 */
package com.meituan.qcs.remote.plugins.dispatch;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.homepage.api.IHomePageFlutterService;
import com.meituan.qcs.dispatch.plugins.ServiceBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.RobustBitConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xservicekit.handler.c_2;
import xservicekit.handler.e;

public final class ShowAlertFinishOrderService implements c_2<Boolean> {

    private static final String logTag = "Flutter-showAlertFinishOrderByCC";


    /**
     * Set once at construction and never reassigned, which is why closeFinishOrderAlert checks it
     * for null on every call.
     */
    private IHomePageFlutterService homePageService;

    public ShowAlertFinishOrderService() {
        // If a patch supports this constructor, the patch runs instead and the lookup below is
        // skipped, so homePageService stays null unless the patch sets it.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "53cecda00cfaedc3133eba6998da2456", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "53cecda00cfaedc3133eba6998da2456");
            return;
        }
        this.homePageService = ServiceLocator.getDefaultService(IHomePageFlutterService.class);
    }

    public static ChangeQuickRedirect quickRedirect;


    /**
     * Must run before the bridge can route "showAlertFinishOrderByCC" here, and each call adds one
     * more new instance.
     */
    public static void register() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "f06cb64ee8f7d840d1e75d672dd17877", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "f06cb64ee8f7d840d1e75d672dd17877");
        } else {
            ServiceBridge.getInstance().addHandler(new ShowAlertFinishOrderService());

        }
    }

    @Override
    public List<String> b() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "ab5bcdf4bd796929c3b6abb81a47f78a", RobustBitConfig.DEFAULT_VALUE)) {
            return (List<String>) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "ab5bcdf4bd796929c3b6abb81a47f78a");
        }
        // Builds a fresh single-entry list per call, holding the only name this handler takes.
        final List<String> list = new ArrayList<>();
        list.add("showAlertFinishOrderByCC");
        return list;
    }

    @Override
    public boolean a(String s, Map map, e<Boolean> resultCallback) {
        if (PatchProxy.isSupport(new Object[]{s, map, resultCallback}, this, quickRedirect, false, "fc58f61979a3c8522444c1cfac7363eb", RobustBitConfig.DEFAULT_VALUE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{s, map, resultCallback}, this, quickRedirect, false, "fc58f61979a3c8522444c1cfac7363eb");
        }
        // The name s is never checked, so whatever name reaches this method takes the same path
        // and gets true back.
        closeFinishOrderAlert(map, resultCallback);
        return true;
    }

    private void closeFinishOrderAlert(Map params, e<Boolean> resultCallback) {
        if (PatchProxy.isSupport(new Object[]{params, resultCallback}, this, quickRedirect, false, "f8d01c7a47aaeca8dc861d0faa1bee87", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[]{params, resultCallback}, this, quickRedirect, false, "f8d01c7a47aaeca8dc861d0faa1bee87");
            return;
        }

        Logger.trace(logTag, "close by cc handleShowAlertFinishOrderByCC");
        if (homePageService != null) {
            homePageService.updateDriverInfo(params);
        } else {
            Logger.error(logTag, "close by cc handleShowAlertFinishOrderByCC mHomePageFlutterService is null");
        }
        // The callback gets true whether or not updateDriverInfo ran, and resultCallback must be
        // non-null because it is used without a check.
        resultCallback.a(true);
    }

    @Override
    public Object a() {
        return null;
    }

    @Override
    public void a(Object o) {

    }

    @Override
    public String c() {

        return "QcsrService";
    }
}
