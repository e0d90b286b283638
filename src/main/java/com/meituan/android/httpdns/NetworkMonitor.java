/*
 * Maps the active network reported by ConnectivityManager to a NetState. No connected network
 * gives NET_NONE, Wi-Fi gives NET_WIFI, and mobile networks are split by radio subtype into 4G, 3G
 * or 2G. Anything else gives NET_UNKNOWN. A null context, or no connectivity service, also reads
 * as NET_NONE.
 */
package com.meituan.android.httpdns;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/** Tells what kind of network the device is on; DnsResolver picks its timeout from it. */
public final class NetworkMonitor {

    public enum NetState {
        NET_NONE, NET_WIFI, NET_4G, NET_3G, NET_2G, NET_UNKNOWN
    }

    private NetworkMonitor() {
    }

    public static NetState getNetState(Context context) {
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // An active network that is not connected counts the same as none.
        if (info == null || !info.isConnected()) {
            return NetState.NET_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetState.NET_WIFI;
        }
        // Connected types other than Wi-Fi and mobile get no generation.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetState.NET_UNKNOWN;
        }
        // The subtype is read only for mobile networks.
        switch (info.getSubtype()) {
            // LTE is the only subtype mapped to 4G.
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetState.NET_4G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return NetState.NET_3G;
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return NetState.NET_2G;
            // Subtypes not listed here, such as NETWORK_TYPE_UNKNOWN, give NET_UNKNOWN rather than
            // a generation.
            default:
                return NetState.NET_UNKNOWN;
        }
    }
}
