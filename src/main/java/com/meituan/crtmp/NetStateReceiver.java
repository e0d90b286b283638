package com.meituan.crtmp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.rtmp.base.XVoiceLogger;

/**
 * 监听网络
 */
public class NetStateReceiver extends BroadcastReceiver {
    public static final String ACTION_CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";
    public static NetStateReceiver instance = null;
    private AudioPublisher listener;

    /**
     * Only the first call registers; later calls keep the first listener even when a different
     * publisher is passed.
     */
    public static void register(@NonNull Context ctx, @NonNull AudioPublisher l) {
        if (instance != null) {
            XVoiceLogger.logInfo("receiver has exist");
            return;
        }
        // The instance is assigned before registration, so if registerReceiver throws, later
        // register calls still return early.
        instance = new NetStateReceiver(l);
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_CONNECTIVITY_CHANGE);
            ctx.registerReceiver(instance, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The static instance is cleared here, so a later register call registers a new receiver.
     */
    public static void unregister(@NonNull Context ctx) {
        try {
            if (instance != null) {
                ctx.unregisterReceiver(instance);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        instance = null;
    }

    public NetStateReceiver(AudioPublisher l) {
        listener = l;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }

        if (ACTION_CONNECTIVITY_CHANGE.equals(intent.getAction())) {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = manager != null ? manager.getActiveNetworkInfo() : null;
            // A null active network and a present but unconnected one are both reported as
            // disconnected.
            if (activeNetwork == null) {
                XVoiceLogger.logInfo("[receiver]:network change to disconnected");
                notifyDisconnected();
            } else {
                if (activeNetwork.isConnected()) {
                    XVoiceLogger.logInfo("[receiver]:network change to connected");
                    notifyConnected();
                } else {
                    XVoiceLogger.logInfo("[receiver]:network change to disconnected");
                    notifyDisconnected();
                }
            }
        }
    }

    private void notifyDisconnected() {
        if (listener != null) {
            listener.onNetDisconnected();
        }
    }

    private void notifyConnected() {
        if (listener != null) {
            listener.onNetConnected();
        }
    }
}
