package com.meituan.android.httpdns;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands connectivity changes to the NetStateListeners (the resolvers drop their cached records
 * and pick a new timeout). Registered once with the application context by HttpDnsService.
 */
public final class NetworkStateReceiver extends BroadcastReceiver {
    private static final List<NetStateListener> listeners = new CopyOnWriteArrayList<>();
    private static NetworkStateReceiver registered;

    public static void addListener(NetStateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(NetStateListener listener) {
        listeners.remove(listener);
    }

    static synchronized void register(Context context) {
        if (registered == null && context != null) {
            registered = new NetworkStateReceiver();
            context.getApplicationContext().registerReceiver(registered,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        NetworkMonitor.NetState state = NetworkMonitor.getNetState(context);
        for (NetStateListener listener : listeners) {
            listener.onNetStateChanged(state);
        }
    }
}
