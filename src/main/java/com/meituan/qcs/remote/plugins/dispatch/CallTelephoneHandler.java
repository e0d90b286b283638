/*
 * Handles a single "callTelephone" call on "QcsrService". a(String, Map, e) reads the map's
 * "phone" entry, hands it to PhoneCaller.callPhone and then calls resultCallback.a(true).
 * register() builds one instance and adds it to ServiceBridge. b(), a(String, Map, e), dialPhone
 * and register each first ask PatchProxy whether changeQuickRedirect supplies a replacement; if
 * so, they return through PatchProxy.accessDispatch instead of running their own body.
 */
package com.meituan.qcs.remote.plugins.dispatch;

import com.meituan.qcs.dispatch.plugins.ServiceBridge;
import com.meituan.qcs.r.plugins.utils.PhoneCaller;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xservicekit.handler.c_2;
import xservicekit.handler.e;

/**
 * Handles the "callTelephone" call on the "QcsrService" channel by passing the "phone" entry to
 * PhoneCaller.callPhone.
 */
public final class CallTelephoneHandler implements c_2<Boolean> {

    /**
     * Static and never assigned here, so it starts as null. Each PatchProxy guard below reads it
     * to decide whether to divert its method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public List<String> b() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e6db0db298c76a36724e2cb363e49871", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e6db0db298c76a36724e2cb363e49871");
        }
        // A new list is built on every call, so a caller that changes the returned list does not
        // affect later calls.
        List<String> methods = new ArrayList<>();
        methods.add("callTelephone");
        return methods;
    }

    @Override
    public String c() {
        return "QcsrService";
    }

    @Override
    public boolean a(String s, Map map, e<Boolean> resultCallback) {
        if (PatchProxy.isSupport(new Object[]{s, map, resultCallback}, this, changeQuickRedirect, false, "6e9cc76c6e09cf1458aba797f39bd88b", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{s, map, resultCallback}, this, changeQuickRedirect, false, "6e9cc76c6e09cf1458aba797f39bd88b")).booleanValue();
        }
        // Uses the same key string as dialPhone, so a replacement supplied for dialPhone also
        // takes over this inline copy of its body.
        if (PatchProxy.isSupport(new Object[]{map, resultCallback}, this, changeQuickRedirect, false, "c3a7192d2a14f033b9bad9124ca67a68", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{map, resultCallback}, this, changeQuickRedirect, false, "c3a7192d2a14f033b9bad9124ca67a68");
        } else {
            // A missing "phone" entry passes null on to PhoneCaller.callPhone. A value that is not a
            // String throws ClassCastException.
            String phone = (String) map.get("phone");
            PhoneCaller.callPhone(phone);
            // Reports true once PhoneCaller.callPhone returns, whatever it did with the number.
            resultCallback.a(true);
        }
        // Returns true on every path that does not throw, including when a replacement ran instead
        // of the body.
        return true;
    }

    @Override
    public Object a() {
        return null;
    }

    @Override
    public void a(Object o) {
        // nothing
    }

    /**
     * 呼叫电话
     */
    private void dialPhone(Map postData, e<Boolean> resultCallback) {
        // The unpatched branch of a(String, Map, e) repeats this body inline and is guarded by
        // this key.
        if (PatchProxy.isSupport(new Object[]{postData, resultCallback}, this, changeQuickRedirect, false, "c3a7192d2a14f033b9bad9124ca67a68", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{postData, resultCallback}, this, changeQuickRedirect, false, "c3a7192d2a14f033b9bad9124ca67a68");
            return;
        }
        String phone = (String) postData.get("phone");
        PhoneCaller.callPhone(phone);
        resultCallback.a(true);
    }

    public static void register() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "5ea0da50d65215a779f3755d14e2d7cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "5ea0da50d65215a779f3755d14e2d7cf");
            return;
        }
        // Each call adds another new instance; nothing here checks whether one was already added.
        ServiceBridge.getInstance().addHandler(new CallTelephoneHandler());
    }
}
