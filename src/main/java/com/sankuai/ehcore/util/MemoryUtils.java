package com.sankuai.ehcore.util;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Device state that decides whether enhanced rendering is worth its cost.
 */
public final class MemoryUtils {
    /** A heap limit below this marks a low-end device. */
    private static final long LOW_END_HEAP_BYTES = 128L * 1024 * 1024;

    private MemoryUtils() {
    }

    public static boolean isLowEnd() {
        return Runtime.getRuntime().maxMemory() < LOW_END_HEAP_BYTES;
    }

    /** Whether the system reports that memory is low; false when it cannot tell. */
    public static boolean isLowMemory(Context context) {
        ActivityManager manager = context == null ? null
            : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info.lowMemory;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = context == null ? null
            : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
