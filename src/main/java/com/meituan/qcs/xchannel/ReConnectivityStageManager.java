/*
 * Turns connectivity-change, screen-on and user-present broadcasts into immediate reconnects of a
 * WebSocketConnection2 whenever the active network is connected. register keeps a single receiver
 * in a static field, replacing any earlier one, and registers it on the given Context; unregister
 * removes it from that Context. onReceive reads the active NetworkInfo from ConnectivityManager,
 * and it treats a missing manager or network as offline and only logs. Errors from registering or
 * unregistering are swallowed, and a stack trace is printed only when XChannelLog is enabled.
 */
package com.meituan.qcs.xchannel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.qcs.xchannel.util.XChannelLog;
import com.meituan.qcs.xchannel.websocket.connection.WebSocketConnection2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 监听网络变化以及亮屏、解锁广播，有网时触发长链立即重连
 */
public class ReConnectivityStageManager extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set by register; unregister does not clear it.
     */
    private static ReConnectivityStageManager instance;

    /**
     * Each call replaces the static instance, unregistering the previously registered receiver
     * first.
     */
    public static void register(@NonNull Context context, @NonNull WebSocketConnection2 connection) {
        if (PatchProxy.isSupport(new Object[]{context, connection}, null, changeQuickRedirect, true, "6545fb59a8f6831c53cf75a06721cbcc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, connection}, null, changeQuickRedirect, true, "6545fb59a8f6831c53cf75a06721cbcc");
            return;
        }
        // Removing the old receiver first keeps two receivers from both reconnecting on the same
        // broadcast.
        if (instance != null) {
            unregister(context);
        }
        // Replaced before registering, so the field points at the new receiver even if
        // registerReceiver throws.
        instance = new ReConnectivityStageManager(connection);
        try {
            IntentFilter intentFilter = new IntentFilter();
            // Only these three actions reach onReceive, which ignores any other action.
            intentFilter.addAction(CONNECTIVITY_CHANGE);
            //亮屏
            intentFilter.addAction(Intent.ACTION_SCREEN_ON);
            //解锁
            intentFilter.addAction(Intent.ACTION_USER_PRESENT);
            // Registered without a handler, so onReceive runs on the main thread.
            context.registerReceiver(instance, intentFilter);
        } catch (Exception e) {
            // A failure here leaves the new receiver unregistered.
            if (XChannelLog.isEnabled()) {
                e.printStackTrace();
            }
        }
    }

    public static void unregister(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "a817376888147cca227e9c973ece54f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "a817376888147cca227e9c973ece54f4");
            return;
        }
        try {
            // Unregistering a receiver that is not registered on this Context throws, and the
            // catch absorbs it.
            context.unregisterReceiver(instance);
        } catch (Exception e) {
            if (XChannelLog.isEnabled()) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Target of every reconnect, fixed at construction.
     */
    private WebSocketConnection2 connection;

    public ReConnectivityStageManager(WebSocketConnection2 connection) {
        // If a redirect takes this constructor, the body is skipped and connection stays null.
        if (PatchProxy.isSupport(new Object[]{connection}, this, changeQuickRedirect, false, "2c9c96bc0847b0649dc18054252ec099", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{connection}, this, changeQuickRedirect, false, "2c9c96bc0847b0649dc18054252ec099");
            return;
        }

        this.connection = connection;
    }

    /**
     * 网络连接变化相关的广播 action
     */
    public static final String CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";
    public static final String WIFI_STATE_CHANGED = "android.net.wifi.WIFI_STATE_CHANGED";
    public static final String WIFI_STATE_CHANGE = "android.net.wifi.STATE_CHANGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "ed1c9ad3c1938441c2273dc3111260fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "ed1c9ad3c1938441c2273dc3111260fa");
            return;
        }
        // A missing intent or an empty action is dropped before any lookup.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        String action = intent.getAction();
        if (CONNECTIVITY_CHANGE.equals(action)) {//网络状态变化
            XChannelLog.logWarning("onReceive:" + CONNECTIVITY_CHANGE);
            // getSystemService may return null; that case and a null active network both count as
            // offline below.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
            if (activeNetwork != null) {
                // Only a connected network triggers a reconnect; a network that exists but is not
                // connected, for example one still connecting, only logs.
                if (activeNetwork.isConnected()) {
                    XChannelLog.logToNetworkLog("network change to connected");
                    connection.reconnectImmediately();
                } else {
                    XChannelLog.logToNetworkLog("network change to disconnected");
                    XChannelLog.logWarning("当前没有网络连接，请确保你已经打开网络");
                }
            } else {
                XChannelLog.logToNetworkLog("network change to disconnected");
                XChannelLog.logWarning("当前没有网络连接，请确保你已经打开网络");
            }
        } else if (Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_USER_PRESENT.equals(action)) {
            // Same check as above: waking or unlocking triggers a reconnect only when the active
            // network is connected.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
            if (activeNetwork != null && activeNetwork.isConnected()) {
                XChannelLog.logToNetworkLog("亮屏幕或解锁后重连");
                //亮屏幕或解锁后，重新连接
                connection.reconnectImmediately();
            } else {
                XChannelLog.logWarning("亮屏幕或解锁后无网");
            }
        }
    }

}
