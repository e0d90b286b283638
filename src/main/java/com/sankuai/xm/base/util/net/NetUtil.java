/*
 * Reports the device's network state for the IM SDK as small int codes and names, read from
 * Android's ConnectivityManager and TelephonyManager. register stores an application context. The
 * no-argument getNetworkType, getNetType and getOperator read that stored context, so until
 * register has run they answer -1, "unknown" or "". The queries that take a Context go through
 * activeNetwork and do not need register. getIp reads the network interfaces directly.
 */
package com.sankuai.xm.base.util.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The IM SDK's view of the device network. Types: 0 none, 1 2G, 2 Wi-Fi, 3 3G, 4 4G, -1 unknown.
 */
public final class NetUtil {
    public static final int TYPE_UNKNOWN = -1;
    public static final int TYPE_NONE = 0;
    public static final int TYPE_2G = 1;
    public static final int TYPE_WIFI = 2;
    public static final int TYPE_3G = 3;
    public static final int TYPE_4G = 4;

    /**
     * Volatile so that a context registered on one thread is seen by queries on other threads;
     * each register call replaces the previous one.
     */
    private static volatile Context appContext;

    private NetUtil() {
    }

    /** Keeps the application context that the no-argument queries use. */
    public static void register(Context context) {
        if (context != null) {
            // The application context is kept rather than the caller's, so this static field does
            // not hold a short-lived Activity; the caller's own context is used only when it
            // returns none.
            Context app = context.getApplicationContext();
            appContext = app != null ? app : context;
        }
    }

    public static int getNetworkType() {
        return getNetworkType(appContext);
    }

    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null) {
            // A null context gives -1 because nothing could be asked, while a context with no
            // active network gives 0.
            return context == null ? TYPE_UNKNOWN : TYPE_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return TYPE_WIFI;
        }
        // Any active network that is neither Wi-Fi nor mobile, such as Ethernet, counts as
        // unknown.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return TYPE_UNKNOWN;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return TYPE_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return TYPE_4G;
            // Every mobile subtype not named above lands here, so UMTS, HSPA or an unknown subtype
            // are all reported as 3G.
            default:
                return TYPE_3G;
        }
    }

    /** The network type as a name ("none", "2g", "wifi", "3g", "4g", "unknown"). */
    public static String getNetType() {
        switch (getNetworkType()) {
            case TYPE_NONE:
                return "none";
            case TYPE_2G:
                return "2g";
            case TYPE_WIFI:
                return "wifi";
            case TYPE_3G:
                return "3g";
            case TYPE_4G:
                return "4g";
            default:
                return "unknown";
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Unlike getNetworkType, this treats a network that is active but not connected as
        // unavailable.
        return info != null && info.isConnected();
    }

    /** The mobile operator's name, "" when unknown. */
    public static String getOperator() {
        Context context = appContext;
        if (context == null) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    /** The first non-loopback IPv4 address of this device, "" when there is none. */
    public static String getIp() {
        try {
            // If the interface enumeration is null, Collections.list throws, and the catch below
            // turns that into "".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // IPv6 and loopback addresses are skipped, and the first match in the
                    // interfaces' enumeration order wins.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
