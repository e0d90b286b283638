/*
 * Handles the signal that the Flutter side has connected. It writes a trace line, tells
 * DataTransportManager that plugins are connected, then passes true to resultCallback.a. The
 * four-argument a ignores the method name and the map, so any request routed to this handler
 * triggers the notification, and b names only channelConnect. Every method lets a PatchProxy
 * redirect in changeQuickRedirect replace its body, and register adds a new instance to
 * ServiceBridge.
 */
package com.meituan.qcs.remote.plugins.dispatch;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.dispatch.plugins.ServiceBridge;
import com.meituan.qcs.r.plugins.data.DataTransportManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import xservicekit.handler.c_2;
import xservicekit.handler.e;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Flutter通知底层Channel连接已建立
 */
public final class ChannelConnectChannel implements c_2<Boolean> {
    /**
     * Shared redirect field that every method here checks through PatchProxy before running its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Flutter主动通知Android连接建立
     */
    private static final String CHANNEL_CONNECT = "channelConnect";

    /**
     * 用于日志打印
     */
    private static final String TAG = "QcsrPageChannelService_ChannelConnect";

    @Override
    public final String c() {
        return "QcsrService";
    }

    @Override
    public final boolean a(String method, Map map,
                           e<Boolean> resultCallback) {
        if (PatchProxy.isSupport(new Object[]{method, map, resultCallback}, this, changeQuickRedirect, false, "afbd5e7a582c61481416b332d4a51dfa", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{method, map, resultCallback}, this, changeQuickRedirect, false, "afbd5e7a582c61481416b332d4a51dfa");
        }
        // Only the callback is passed on; the map and the method name play no part.
        handleChannelConnect(resultCallback);
        return true;
    }

    private void handleChannelConnect(e<Boolean> resultCallback) {
        if (PatchProxy.isSupport(new Object[]{resultCallback}, this, changeQuickRedirect, false, "23aa26491fc00af16af19f057920964f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{resultCallback}, this, changeQuickRedirect, false, "23aa26491fc00af16af19f057920964f");
            return;
        }
        // The trace is written before the notification, so the log records the attempt even if
        // notifyPluginsConnected throws.
        Logger.trace(TAG, "handleChannelConnect");
        DataTransportManager.getInstance().notifyPluginsConnected();
        // Reached only once notifyPluginsConnected has returned.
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
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ad4e749f78487c9df3dc0756f567b9c1", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ad4e749f78487c9df3dc0756f567b9c1");
        }
        // A new single-entry list is built on each call.
        List<String> list = new ArrayList<>();
        list.add(CHANNEL_CONNECT);
        return list;
    }

    public static void register() {
        // register is static, so null is passed where the instance methods pass this.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "2373d7af795f4d2927e0b1b6c04974f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "2373d7af795f4d2927e0b1b6c04974f3");
            return;
        }
        // Each call creates and adds another new instance.
        ServiceBridge.getInstance().addHandler(new ChannelConnectChannel());
    }
}
