package com.meituan.android.common.kitefly.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts of the installed APK.
 */
public final class ApkUtils {

    private ApkUtils() {
    }

    /** When the installed APK was last updated (epoch ms as text), or "" when unknown. */
    public static String getLastUpdateTime(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }
}
