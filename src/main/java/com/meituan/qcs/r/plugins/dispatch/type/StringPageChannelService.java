/*
 * Registers a String-typed handler with the ServiceBridge singleton that lists no method names.
 * a() returns true without reading its arguments or calling resultCallback, b() returns an empty
 * list, and c() returns "QcsrService", the same string HomePageChannelService reports.
 */
package com.meituan.qcs.r.plugins.dispatch.type;

import com.meituan.qcs.dispatch.plugins.ServiceBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xservicekit.handler.c_2;
import xservicekit.handler.e;

/**
 * Service配对的channel类
 */
public final class StringPageChannelService implements c_2<String> {
    public static ChangeQuickRedirect quickRedirect;
    private static final String CHANNEL_NAME = "Flutter-QcsrPageChannelService_String";

    /**
     * 注册一个channel，请仔细设置渠道名字
     */
    public static void register() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "ebba36225763abf53da198e7d7ee9e3d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "ebba36225763abf53da198e7d7ee9e3d");
        } else {
            ServiceBridge.getInstance().addHandler(new StringPageChannelService());
        }
    }

    @Override
    public boolean a(String str, Map map, e<String> resultCallback) {
        return true;
    }


    @Override
    public List<String> b() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "61f564b5cd91cad26b55ef2f920b8285", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "61f564b5cd91cad26b55ef2f920b8285");
        }
        // Stays empty, so no names are listed; any name added here also needs handling in
        // a(String, Map, e), which answers true to everything.
        List arrayList = new ArrayList();
        //TODO 所有调用的方法名放这里

        return arrayList;
    }

    @Override
    public String c() {
        return "QcsrService";
    }

    @Override
    public Object a() {
        return null;
    }

    /**
     * Ignores its argument, and a() above always returns null.
     */
    @Override
    public void a(Object obj) {
    }
}
