package com.meituan.android.common.fingerprint.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * Whether USB debugging (adb) is switched on in the device settings.
 */
public final class FeatureUtils {

    private FeatureUtils() {
    }

    public static boolean isEnabled(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) != 0;
    }
}
