/*
 * Reads device facts straight from system APIs for the fingerprint; each method stands alone and
 * keeps no state. Most string reads fall back to Constants.DEFAULT_STRING when the system gives
 * null.
 */
package com.meituan.android.common.fingerprint.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;

/**
 * Device values read from the system for the fingerprint.
 */
public final class DeviceInfoUtils {

    private DeviceInfoUtils() {
    }

    /** Milliseconds since boot, sleep included. */
    public static long getUptime(Context context) {
        // elapsedRealtime keeps counting through deep sleep, unlike uptimeMillis.
        return SystemClock.elapsedRealtime();
    }

    /** Wall-clock time of the last boot. */
    public static long getBootTime(Context context) {
        // Wall clock minus time since boot gives the boot moment in epoch milliseconds; e.g. now
        // 1,000,000 minus uptime 400,000 gives 600,000. The result moves if the wall clock is
        // changed.
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    /** The Android id of this device and user. */
    public static String getSoftwareId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? Constants.DEFAULT_STRING : id;
    }

    @SuppressLint("HardwareIds")
    public static String getSerial() {
        return Build.SERIAL == null ? Constants.DEFAULT_STRING : Build.SERIAL;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    @SuppressLint("HardwareIds")
    public static String getMacAddress(WifiManager manager) {
        WifiInfo info = manager.getConnectionInfo();
        // A null connection info and a null MAC both map to DEFAULT_STRING, so callers never get
        // null.
        return info == null || info.getMacAddress() == null ? Constants.DEFAULT_STRING : info.getMacAddress();
    }

    /** Screen size and density. */
    public static String getInfo(Context context) {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Formats as widthxheight@dpi, e.g. 1080x1920@480.
        return metrics.widthPixels + "x" + metrics.heightPixels + "@" + metrics.densityDpi;
    }

    public static int getCpuCoreCount(Context context) {
        // Counts processors available to the runtime, which can be fewer than the physical cores.
        return Runtime.getRuntime().availableProcessors();
    }
}
