/*
 * Answers two connectivity questions from the active network that the system ConnectivityManager
 * reports, reached through the shared context holder. Any failure, whether a null service, no
 * active network or a thrown exception, gives false instead of propagating.
 */
package com.meituan.qcs.diggers.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meituan.qcs.diggers.ContextHolder;

public final class NetworkUtils {

    public static boolean isNetworkAvailable() {
        try {
            ConnectivityManager cm =
                    (ConnectivityManager)ContextHolder.getContext()
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null && info.isAvailable()) {
                    return true;
                }
            }
        } catch (Throwable t) {
            // do nothing
        }
        return false;
    }

    public static boolean isWifiConnected() {
        try {
            ConnectivityManager cm =
                    (ConnectivityManager)ContextHolder.getContext()
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo info = cm.getActiveNetworkInfo();
                // Only the type of the active network is checked here, so a Wi-Fi network counts
                // without the isAvailable test used in isNetworkAvailable.
                if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
                    return true;
                }
            }
        } catch (Throwable t) {
            // do nothing
        }
        return false;
    }

}
