/*
 * Reads the device's network state and turns it into a user notice or a short type label.
 * isNetworkConnected scans every network the ConnectivityManager reports for one in CONNECTED
 * state. show uses that result to toast a no-network notice only when none is connected.
 * getNetworkType looks only at the active network: Wi-Fi maps to WIFI, mobile subtypes map to 2g,
 * 3g or 4g labels, and anything else, or any failure, maps to UNKNOWN.
 */
package com.meituan.qcs.module.toolkit;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ToastHelper {

    public static boolean isNetworkConnected(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "ff39b44f3f0239ee1310ea53f6b97fe0", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "ff39b44f3f0239ee1310ea53f6b97fe0")).booleanValue();
        }
        // A null context returns false before any service is looked up. A missing manager or a
        // null network array also end at false.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo[] info = manager.getAllNetworkInfo();
            if (info != null) {
                // Any one connected network is enough. For example, Wi-Fi connected with mobile
                // data off returns true at the first CONNECTED entry.
                for (NetworkInfo net : info) {
                    if (net.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Tells the user, with a short toast, that there is no network; does nothing while any network
     * is connected.
     */
    public static void show(Context context) {
        // There is no redirect check here. The toast is a fixed Chinese notice asking the user to
        // check network settings, and it is shown only while nothing is connected.
        if (context == null || isNetworkConnected(context)) {
            return;
        }
        Toast.makeText(context, "网络连接不可用，请检查网络设置", Toast.LENGTH_SHORT).show();
    }

    // 网络类型
    public static String getNetworkType(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "ded43bc858cad54b37b9dd6c86fd58fb", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "ded43bc858cad54b37b9dd6c86fd58fb");
        }
        try {
            ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            String result = NetworkType.UNKNOWN;
            // A null manager and having no active network both end as UNKNOWN. So does an active
            // network that is neither Wi-Fi nor mobile, because result keeps its initial value.
            NetworkInfo info = mgr == null ? null : mgr.getActiveNetworkInfo();
            if (info == null) {
                result = NetworkType.UNKNOWN;
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                result = NetworkType.WIFI;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                int i = info.getSubtype();
                // Nine listed subtypes count as 3G and LTE counts as 4G. Every other subtype,
                // including unknown ones and any not listed, such as NETWORK_TYPE_NR, falls to the
                // default 2G label.
                switch (i) {
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        result = NetworkType.NET_3G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        result = NetworkType.NET_4G;
                        break;
                    default:
                        result = NetworkType.NET_2G;
                        break;
                }
            }
            return result;
        } catch (Throwable t) {
            return NetworkType.UNKNOWN;

        }
    }

    /**
     * Holds the label strings that getNetworkType returns; it has no behaviour of its own.
     */
    public static final class NetworkType {
        public static ChangeQuickRedirect patchRedirect;
        public static final String UNKNOWN = "unkonw";

        public static final String WIFI = "wifi";
        public static final String NET_4G = "4g";
        public static final String NET_3G = "3g";
        public static final String NET_2G = "2g";

    }

    public static ChangeQuickRedirect patchRedirect;
}
