/*
 * Maps the device's active connection to the NV network-type numbers: it asks ConnectivityManager
 * for the active network, reports Wi-Fi directly, and sorts a mobile link's telephony subtype into
 * a generation.
 */
package com.dianping.nvnetwork;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The kind of network the device is on, as the NV library counts it: 0 none, 1 Wi-Fi, 2 2G, 3 3G, 4 4G.
 */
public final class NetworkMonitor {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_2G = 2;
    public static final int TYPE_3G = 3;
    public static final int TYPE_4G = 4;

    private final Context context;

    NetworkMonitor(Context context) {
        this.context = context;
    }

    /**
     * Reads the system state afresh on each call and caches nothing, so a caller sees a network
     * change the next time it asks.
     */
    public int getNetworkType() {
        if (context == null) {
            return TYPE_NONE;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that exists but is not connected counts as none.
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return TYPE_WIFI;
        }
        // Only the five listed subtypes map to 2G and only LTE to 4G; any other subtype falls to
        // the default, so UMTS, for example, gives 3.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return TYPE_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return TYPE_4G;
            default:
                return TYPE_3G;
        }
    }
}
