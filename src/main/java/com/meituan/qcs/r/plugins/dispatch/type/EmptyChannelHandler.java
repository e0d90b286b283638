/*
 * Registers a handler under service name "QcsrService" that lists no method names and accepts
 * every call without doing anything. register() builds a new instance on each call and passes it
 * to addHandler on the ServiceBridge.getInstance() result.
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

public final class EmptyChannelHandler implements c_2<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String channelName = "Flutter-QcsrPageChannelService_Object";

    /**
     * Returns a new empty list on each call unless the PatchProxy guard supplies the result.
     */
    @Override
    public List<String> b() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "45d96393325456ecb39abdc30fb88fe2", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "45d96393325456ecb39abdc30fb88fe2");
        }
        return new ArrayList();
    }

    @Override // xservicekit.handler.c_2
    public String c() {
        return "QcsrService";
    }

    @Override // xservicekit.handler.c_2
    public Object a() {
        return null;
    }

    @Override // xservicekit.handler.c_2
    public void a(Object obj) {
    }

    /**
     * Returns true for any method name without reading map or calling resultCallback, so a caller
     * never gets a reply from this handler.
     */
    @Override // xservicekit.handler.c_2
    public boolean a(String str, Map map, e<Object> resultCallback) {
        return true;
    }

    /**
     * The PatchProxy check passes null as its target because this method is static.
     */
    public static void register() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "21640b64c6192b3e9e3b8478d528a27d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "21640b64c6192b3e9e3b8478d528a27d");
        } else {
            ServiceBridge.getInstance().addHandler(new EmptyChannelHandler());
        }
    }
}
