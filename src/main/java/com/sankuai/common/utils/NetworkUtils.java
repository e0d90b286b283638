package com.sankuai.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Connectivity checks shared by the common libraries. */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /** True when the device has a network that is connected or connecting. */
    public static boolean isNetworkActive(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            return info != null && info.isConnectedOrConnecting();
        } catch (Throwable e) {
            return false;
        }
    }
}
