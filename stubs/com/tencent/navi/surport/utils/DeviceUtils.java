// Stand-in for the Tencent navi support class com.tencent.navi.surport.utils.DeviceUtils (not served by any registry).
package com.tencent.navi.surport.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.UUID;

/** Device and app facts that the navigation SDK puts into its requests. */
public final class DeviceUtils {

    private static final String PREFS = "navi_surport_device";
    private static final String KEY_UUID = "uuid";

    private DeviceUtils() {
    }

    /** An id made once per installation and kept in the app's preferences. */
    public static synchronized String getUUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uuid = prefs.getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModle() {
        return Build.MODEL;
    }

    /** The app's version name, or "" when the package manager does not know it. */
    public static String getAppVerison(Context context) {
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static long getTimeStampSecond() {
        return System.currentTimeMillis() / 1000L;
    }
}
