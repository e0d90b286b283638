/*
 * Reports the device's current network as text, using the system connectivity service and, for
 * mobile links, the telephony service. getNetworkTypeName calls getNetworkType3, which reduces the
 * active connection to -1 (none), -101 (Wi-Fi) or a raw telephony code, and toGeneration then
 * folds that code into a generation number that becomes a label. getNetworkName queries the same
 * services on its own and returns the raw telephony code instead. Each method first asks
 * PatchProxy whether a replacement registered in changeQuickRedirect should run in its place.
 */
package com.sankuai.dart_exception_monitor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NetworkUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int NET_GEN_UNKNOWN = 0;
    public static final int NET_GEN_2G = 1;
    private static final int GENERATION_OTHER = 4;
    /**
     * 网络模式 连接类型: 无连接
     */
    private static final int NETWORK_NONE = -1;
    /**
     * 网络模式 连接类型: WiFi
     */
    private static final int NETWORK_WIFI = -101;
    /**
     * 网络模式 连接类型: WiFi
     */
    private static final int NETWORK_WIFI_ALT = -101;
    /**
     * 网络模式 连接类型: 无连接
     */
    private static final int NETWORK_NONE_ALT = -1;
    /**
     * 网络模式 连接类型: 未知
     */
    private static final int NETWORK_UNKNOWN = 0;
    /**
     * 网络模式 连接类型: 2G
     */
    private static final int NETWORK_2G = 1;
    /**
     * 网络模式 连接类型: 3G
     */
    private static final int NETWORK_3G = 2;
    /**
     * 网络模式 连接类型: 4G
     */
    private static final int NETWORK_4G = 3;

    private static final String TAG = "NetUtils";

    /**
     * Context must be non-null, since getApplicationContext runs outside any try. Example: a
     * mobile link reporting code 13 becomes generation 3 and then "4G".
     */
    public static String getNetworkTypeName(Context context) {
        Object[] objArr = {context};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "1a2009cefac35325ea974e11981d712d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "1a2009cefac35325ea974e11981d712d");
        }
        String name;
        switch (getNetworkType3(context.getApplicationContext())) {
            case NETWORK_WIFI:
                name = "Wi-Fi";
                break;
            case NETWORK_NONE:
                name = "无";
                break;
            case NETWORK_UNKNOWN:
                name = "未知";
                break;
            case NETWORK_2G:
                name = "2G";
                break;
            case NETWORK_3G:
                name = "3G";
                break;
            case NETWORK_4G:
                name = "4G";
                break;
            // toGeneration yields only -1, -101 or 0 to 3, so this branch only catches any other
            // value.
            default:
                name = "未知";
                break;
        }

        return name;
    }

    static int getNetworkType3(Context context) {
        Object[] objArr = {context};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "9b3a6206d401e61aad167b2345906cca", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "9b3a6206d401e61aad167b2345906cca");
        }
        // Starting at 0 means a connection that is neither type 1 (TYPE_WIFI) nor type 0
        // (TYPE_MOBILE), or an exception before any assignment, ends as generation 0, "unknown".
        int mNetworkType = 0;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
            // A missing ConnectivityManager or a network that is absent, unavailable or
            // disconnected gives -1, which toGeneration passes through unchanged.
            if (networkInfo == null || !networkInfo.isAvailable() || !networkInfo.isConnected()) {
                mNetworkType = -1;
            } else {
                int netType = networkInfo.getType();
                if (netType == 1) {
                    mNetworkType = -101;
                } else if (netType == 0) {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                    if (telephonyManager != null) {
                        mNetworkType = telephonyManager.getNetworkType();
                    } else {
                        mNetworkType = -1;
                    }
                }
            }
        } catch (Throwable th) {
        }
        return toGeneration(mNetworkType);
    }

    /**
     * Gives "WiFi", "Unavailable", "Unknown", or for mobile the raw telephony code as a decimal
     * string such as "13", not a generation. Any failure inside the try, including a null context
     * or service, returns "Unknown".
     */
    public static String getNetworkName(Context context) {
        Object[] objArr = {context};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f2d0b4ad96a1dd9e09c6ae80cc9205c4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "f2d0b4ad96a1dd9e09c6ae80cc9205c4");
        }
        String result;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService("connectivity");
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null || !networkInfo.isConnected() || !networkInfo.isAvailable()) {
                return "Unavailable";
            }
            int netType = networkInfo.getType();
            if (netType == 1) {
                result = "WiFi";
            } else {
                if (netType != 0) {
                    return "Unknown";
                }
                TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService("phone");
                result = "" + telephonyManager.getNetworkType();
            }
        } catch (Throwable th) {
            return "Unknown";
        }
        return result;
    }

    /**
     * Maps a raw network type (or -1 / -101) to a generation code.
     */
    private static int toGeneration(int networkType) {
        Object[] objArr = {networkType};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "8aaac0acc792d7d31cf40051da7fe823", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "8aaac0acc792d7d31cf40051da7fe823");
        }
        // -1 and -101 are returned as they are, so callers can still tell no connection from
        // Wi-Fi.
        if (networkType == -1) {
            return -1;
        }
        if (networkType == -101) {
            return -101;
        }
        // Codes 1, 2, 4, 7 and 11 become 1, the second group becomes 2, and 13 becomes 3. For
        // example, code 8 returns 2.
        switch (networkType) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
                return 1;
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
                return 2;
            case 13:
                return 3;
            // Any other code, including the 0 default from getNetworkType3, yields 0.
            default:
                return 0;
        }
    }
}
