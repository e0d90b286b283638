/*
 * Copies log lines sent over the method channel into the app's trace log, and register() adds a
 * new instance to the ServiceBridge singleton. a(String, Map, e) reads the "log" entry, writes it
 * under the "Flutter-MethodChannel-Logan" tag and answers true through both the callback and its
 * return value, while b() lists "logan" and c() returns "QcsrService".
 */
package com.meituan.qcs.remote.plugins.dispatch;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.dispatch.plugins.ServiceBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import xservicekit.handler.c_2;
import xservicekit.handler.e;

public final class LoganLogMethodHandler implements c_2<Boolean> {
    private static final String LOGAN_TAG = "Flutter-MethodChannel-Logan";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final boolean a(final String s, final Map map, final e<Boolean> resultCallback) {
        // When a redirect held in changeQuickRedirect accepts this call, its result is returned
        // and the body below is skipped; the other checks in this file work the same way.
        if (PatchProxy.isSupport(new Object[]{s, map, resultCallback}, this, changeQuickRedirect, false, "d093f8984f4662c05987f597629b9682", 4611686018427387904L)) {
            return (boolean)PatchProxy.accessDispatch(new Object[]{s, map, resultCallback}, this, changeQuickRedirect, false, "d093f8984f4662c05987f597629b9682");
        }
        // A null map throws NullPointerException here and a non-String "log" value fails the cast,
        // so in those cases resultCallback is never completed.
        Logger.trace("Flutter-MethodChannel-Logan", (String)map.get("log"));
        resultCallback.a(true);
        return true;
    }

    @Override
    public final List<String> b() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f65ae133482a24869a2111ba5bd8402b", 4611686018427387904L)) {
            return (List<String>)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f65ae133482a24869a2111ba5bd8402b");
        }
        // A fresh list is built on each call, so a caller changing it does not affect later calls.
        final ArrayList<String> list = new ArrayList<String>();
        list.add("logan");
        return list;
    }

    @Override
    public final String c() {
        return "QcsrService";
    }

    @Override
    public final Object a() {
        return null;
    }

    @Override
    public final void a(final Object o) {
    }

    public static void register() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "0eedb9329f48ee05af126b9dfce1bf82", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "0eedb9329f48ee05af126b9dfce1bf82");
            return;
        }
        // Every call builds a new handler and passes it to addHandler.
        ServiceBridge.getInstance().addHandler(new LoganLogMethodHandler());
    }
}
