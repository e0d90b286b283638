/*
 * Reports the device's connectivity through the ConnectivityManager's active network.
 * isNetworkConnected uses the application context from AppContextHolder, while getNetworkType uses
 * the caller's context and reduces the network to one of the NetworkType strings. Each method
 * first asks PatchProxy and returns the dispatched value instead when a redirect exists.
 */
package com.meituan.qcs.driver.service.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NetworkUtils {
    public static ChangeQuickRedirect redirect;

    public static boolean isNetworkConnected() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "432455298e5eab850572e84d0c7b3413", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "432455298e5eab850572e84d0c7b3413")).booleanValue();
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) AppContextHolder.appContext.getSystemService("connectivity");
        // A missing connectivity service counts as not connected.
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // isConnected must be true and the state must be CONNECTED. A missing active network gives
        // false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED;
    }

    public static String getNetworkType(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "6e7b5dd26dd9fed553f4cd8084c45a0a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "6e7b5dd26dd9fed553f4cd8084c45a0a");
        }
        // Any Throwable raised in this block falls through to UNKNOWN instead of reaching the
        // caller.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivityManager != null) {
                // UNKNOWN is the result for a missing active network and for any network type
                // other than 0 or 1.
                String str = NetworkType.UNKNOWN;
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo == null) {
                    return str;
                }
                // Type 1 is reported as WIFI, and only type 0 goes on to the subtype mapping
                // below.
                if (activeNetworkInfo.getType() == 1) {
                    return NetworkType.WIFI;
                }
                if (activeNetworkInfo.getType() != 0) {
                    return str;
                }
                // Subtype 13 gives 4g. Subtypes 3, 5, 6, 8, 9, 10, 12, 14 and 15 give 3g. Subtypes
                // 1, 2, 4, 7, 11 and any unlisted value give 2g, so for example subtype 20 returns
                // "2g" through the default branch.
                switch (activeNetworkInfo.getSubtype()) {
                    case 1:
                    case 2:
                    case 4:
                        return NetworkType.NET_2G;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                        return NetworkType.NET_3G;
                    case 7:
                    case 11:
                    default:
                        return NetworkType.NET_2G;
                    case 13:
                        return NetworkType.NET_4G;
                }
            }
        } catch (Throwable unused) {
        }
        // Also reached when the connectivity service is null.
        return NetworkType.UNKNOWN;
    }

    /**
     * These strings are the only values getNetworkType returns. WIFI comes from type 1, and the
     * 2g, 3g and 4g values come from the subtype mapping.
     */
    public static final class NetworkType {
        public static ChangeQuickRedirect redirect;
        public static final String NET_2G = "2g";
        public static final String NET_3G = "3g";
        public static final String NET_4G = "4g";
        public static final String UNKNOWN = "unkonw";
        public static final String WIFI = "wifi";
    }
}
