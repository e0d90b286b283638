/*
 * Offers static init, register and unregister calls over a single PushDispatcher that init creates
 * lazily. Until init runs, listeners wait in pendingListeners in arrival order. init builds the
 * dispatcher and replays them into it; after that, calls go straight to the dispatcher. The class
 * lock guards both the dispatcher field and the pending map, so a register that races with init is
 * either replayed by init or sent to the new dispatcher, never lost.
 */
package com.meituan.qcs.xchannel.push;

import android.support.annotation.NonNull;

import com.meituan.qcs.xchannel.util.XChannelLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PushManager {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * 分发类
     */
    private static PushDispatcher dispatcher;
    /**
     * Listeners registered before init (the push channels are set up before the long connection
     * is); init hands them to the dispatcher.
     */
    private static final java.util.Map<String, PushListener> pendingListeners = new java.util.LinkedHashMap<>();

    /**
     * 初始化推送
     */
    public static void init() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "40ee0902aa9a88050f0ab3249ecce739", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "40ee0902aa9a88050f0ab3249ecce739");
            return;
        }
        synchronized (PushManager.class) {
            // A repeated init keeps the existing dispatcher and its listeners; only the log line
            // below runs again.
            if (dispatcher == null) {
                dispatcher = new PushDispatcher();
                for (java.util.Map.Entry<String, PushListener> pending : pendingListeners.entrySet()) {
                    // Replay goes through dispatcher.register, so a pending entry with an empty
                    // topic is discarded here.
                    dispatcher.register(pending.getKey(), pending.getValue());
                }
                pendingListeners.clear();
            }
        }
        XChannelLog.logToNetworkLog("push init");
    }

    /**
     * 设置topic对应的监听器
     */
    public static void register(@NonNull String topic, @NonNull PushListener listener) {
        PushDispatcher pushDispatcher;

        if (PatchProxy.isSupport(new Object[]{topic, listener}, null, patchRedirect, true, "20fc00a0a4405e1091cb32e85b7f9c89", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{topic, listener}, null, patchRedirect, true, "20fc00a0a4405e1091cb32e85b7f9c89");
            return;
        }


        // Only the read of the field is locked; before init has run, the listener waits for init
        // and its log line is skipped.
        synchronized (PushManager.class) {
            pushDispatcher = dispatcher;
            if (pushDispatcher == null) {
                // Registering the same topic twice before init keeps the newer listener, while the
                // LinkedHashMap keeps that topic's first position in the replay order.
                pendingListeners.put(topic, listener);
                return;
            }
        }
        // This call sits outside the lock because the dispatcher's concurrent map already handles
        // concurrent registers.
        pushDispatcher.register(topic, listener);
        XChannelLog.logToNetworkLog("push register topic:" + String.valueOf(topic));
    }

    /**
     * 注销topic对应的监听器
     */
    public static void unregister(@NonNull String topic) {
        PushDispatcher pushDispatcher;
        if (PatchProxy.isSupport(new Object[]{topic}, null, patchRedirect, true, "b3527e926e522766ff439ed4dec2d083", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{topic}, null, patchRedirect, true, "b3527e926e522766ff439ed4dec2d083");
            return;
        }


        // Before init, unregister only drops a listener still waiting for init.
        synchronized (PushManager.class) {
            pushDispatcher = dispatcher;
            if (pushDispatcher == null) {
                pendingListeners.remove(topic);
                return;
            }
        }
        pushDispatcher.unregister(topic);
        XChannelLog.logToNetworkLog("push unregister topic:" + String.valueOf(topic));
    }
}
