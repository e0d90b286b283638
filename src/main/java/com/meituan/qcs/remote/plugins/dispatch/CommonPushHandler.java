/*
 * Forwards a "sendCommonPush" request to the fake push facade. The constructor looks up
 * IFakePushFacade once, and the static register method adds a new instance to the ServiceBridge
 * singleton. For each request, the "params" map is serialized to JSON and pushed, and the "extra"
 * entry is logged. The callback gets true whether or not a push happened.
 */
package com.meituan.qcs.remote.plugins.dispatch;

import com.meituan.robust.ChangeQuickRedirect;
import com.google.gson.Gson;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.dev.api.IFakePushFacade;
import com.meituan.qcs.dispatch.plugins.ServiceBridge;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xservicekit.handler.c_2;
import xservicekit.handler.e;

public final class CommonPushHandler implements c_2<Object> {
    public static ChangeQuickRedirect patchRedirect;

    private static final String debugLogTag = "PageChannel-DebugKit";
    /**
     * Null when ServiceLocator has no IFakePushFacade registered; every request then skips the
     * push.
     */
    private IFakePushFacade fakePushFacade;

    public CommonPushHandler() {
        fakePushFacade = ServiceLocator.getDefaultService(IFakePushFacade.class);
    }

    public static void registerCommonPushHandler() {
        ServiceBridge.getInstance().addHandler(new CommonPushHandler());
    }

    @Override
    public final boolean a(String action,
                     Map message,
                     e<Object> resultCallback) {

        // A missing facade, message or "params" entry still reports true, so the caller cannot
        // tell a skipped push from a real one.
        if(fakePushFacade==null||message==null|| message.get("params")==null){
            resultCallback.a(true);
            return true;
        }
        // Assumes "params" holds a Map; any other type throws ClassCastException here.
        Map messageToPush = (Map)message.get("params");

        fakePushFacade.pushMessage(new Gson().toJson(messageToPush));
        Logger.debug(debugLogTag,"push msg: "+new Gson().toJson(message.get("extra")));
        resultCallback.a(true);

        return true;
    }

    @Override
    public final Object a() {
        return null;
    }

    @Override
    public final void a(Object o) {

    }

    @Override
    public final String c() {
        return "QcsrService";
    }

    @Override
    public final List<String> b() {
        List<String> channels = new ArrayList<>();
        channels.add("sendCommonPush");
        return channels;
    }
}
