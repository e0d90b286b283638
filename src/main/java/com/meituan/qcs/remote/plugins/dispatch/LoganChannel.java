/*
 * Passes the caller's request map straight to ReportDispatcher.report, then passes true to
 * resultCallback.a. The four-argument a ignores the method name, so every request routed here is
 * reported, and b lists only cat. Every method first lets a PatchProxy redirect in
 * changeQuickRedirect take over, and register adds a new instance to ServiceBridge.
 */
package com.meituan.qcs.remote.plugins.dispatch;

import com.meituan.qcs.dispatch.plugins.ServiceBridge;
import com.meituan.qcs.r.plugins.report.ReportDispatcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import xservicekit.handler.c_2;
import xservicekit.handler.e;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Flutter层通过此Channel上报Logan日志
 */
public final class LoganChannel implements c_2<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * logan日志上报
     */
    private static final String CAT = "cat";


    private static final String channelName = "Flutter-MethodChannel-Logan";

    @Override
    public final String c() {
        return "QcsrService";
    }

    @Override
    public final boolean a(String method, Map map,
                           e<Boolean> resultCallback) {
        /**
         * 发送logan日志
         */
        if (PatchProxy.isSupport(new Object[]{method, map, resultCallback}, this, changeQuickRedirect, false, "199164007fc87971f455c24cac7049af", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{method, map, resultCallback}, this, changeQuickRedirect, false, "199164007fc87971f455c24cac7049af");
        }
        // The method name is not checked before reporting.
        reportLog(map, resultCallback);
        // The value returned here is false whatever the method name, even though the report has
        // already been made.
        return false;
    }

    private void reportLog(Map<String, Object> map, e<Boolean> resultCallback) {
        if (PatchProxy.isSupport(new Object[]{map, resultCallback}, this, changeQuickRedirect, false, "6e5b85337efae15b9d0bb8678b4e53bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{map, resultCallback}, this, changeQuickRedirect, false, "6e5b85337efae15b9d0bb8678b4e53bb");
            return;
        }
        // The whole map is forwarded unchanged, and no keys are read or checked here.
        ReportDispatcher.report(map);
        // Reached only after report returns, so an exception in report leaves resultCallback
        // uncalled.
        resultCallback.a(true);
    }

    @Override
    public final Object a() {
        return null;
    }

    @Override
    public final void a(Object o) {

    }

    @Override
    public final List<String> b() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b6aa59a6a49e7c733e927a51a9f59545", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b6aa59a6a49e7c733e927a51a9f59545");
        }
        // A new single-entry list is built on each call.
        List<String> list = new ArrayList<>();
        list.add(CAT);
        return list;
    }

    public static void register() {
        // register is static, so null is passed where the instance methods pass this.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "5faed08d8a61aee1662234d485af32b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "5faed08d8a61aee1662234d485af32b1");
            return;
        }
        // Each call creates and adds another new instance.
        ServiceBridge.getInstance().addHandler(new LoganChannel());
    }
}
