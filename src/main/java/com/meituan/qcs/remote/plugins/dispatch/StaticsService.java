/*
 * Turns a "statistics" call into a StaticsEvent and hands it to the plugin host. reportStatics
 * reads five keys from the argument map and fills a StaticsEvent.Builder with four of them. The
 * fifth, "event", picks the kind of event through buildFromTypeCode. The event goes to
 * FlutterPluginsInitor.getHost().onStaticsEvent, and then the callback is answered with true.
 * register() adds a new instance to the ServiceBridge singleton, and each method first lets a
 * Robust patch in quickRedirect take over.
 */
package com.meituan.qcs.remote.plugins.dispatch;

import com.meituan.qcs.dispatch.plugins.ServiceBridge;
import com.meituan.qcs.r.plugins.bean.StaticsEvent;
import com.meituan.qcs.r.plugins.init.FlutterPluginsInitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.RobustBitConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xservicekit.handler.c_2;
import xservicekit.handler.e;

/**
 * Flutter MC MV PV PD事件处理插件
 */
public final class StaticsService implements c_2<Boolean> {


    private static final String logTag = "Flutter-MethodChannel-Statics";

    public StaticsService() {
    }


    public static ChangeQuickRedirect quickRedirect;


    public static void register() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "08c27652f9f8f758bdd54ee914fe1a4b", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "08c27652f9f8f758bdd54ee914fe1a4b");
        } else {
            ServiceBridge.getInstance().addHandler(new StaticsService());

        }
    }

    @Override
    public List<String> b() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "f65ae7ef1592c40cce672c5710f39a8d", RobustBitConfig.DEFAULT_VALUE)) {
            return (List<String>) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "f65ae7ef1592c40cce672c5710f39a8d");
        }
        final List<String> list = new ArrayList<>();
        list.add("statistics");
        return list;
    }

    @Override
    public boolean a(String s, Map map, e<Boolean> resultCallback) {
        if (PatchProxy.isSupport(new Object[]{s, map, resultCallback}, this, quickRedirect, false, "8c9ecaf9c935d3a9b2af7922f0cf8abf", RobustBitConfig.DEFAULT_VALUE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{s, map, resultCallback}, this, quickRedirect, false, "8c9ecaf9c935d3a9b2af7922f0cf8abf");
        }
        // s is not checked, so every name routed here is treated as a statistics report, and the
        // method returns true.
        reportStatics(map, resultCallback);
        return true;
    }

    private void reportStatics(Map<String, Object> params, e<Boolean> resultCallback) {
        if (PatchProxy.isSupport(new Object[]{params, resultCallback}, this, quickRedirect, false, "41f4ec774069ef6c9af349be6d22ab3e", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[]{params, resultCallback}, this, quickRedirect, false, "41f4ec774069ef6c9af349be6d22ab3e");
            return;
        }
        // The raw map is cast without checks: "custom" must hold a map and the other four keys
        // must hold strings, or a ClassCastException is thrown. A missing key just yields null, so
        // {"event": x, "bid": "b1", "cid": "c1"} reaches setPageInfoKey(null) and setExtras(null).
        Map<String, Object> custom = (Map<String, Object>) params.get("custom");
        String cType = (String) params.get("event");
        String bid = (String) params.get("bid");
        String cid = (String) params.get("cid");
        String pageInfoKey = (String) params.get("pageInfoKey");
        final StaticsEvent event = new StaticsEvent.Builder()
                .setPageInfoKey(pageInfoKey)
                .setCid(cid)
                .setBid(bid)
                .setExtras(custom)
                .buildFromTypeCode(cType);
        // The host is called before the callback, so if onStaticsEvent throws, the callback is
        // never answered.
        FlutterPluginsInitor.getHost().onStaticsEvent(event);
        // resultCallback is used without a null check, so it must be non-null.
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
