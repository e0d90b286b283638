package com.meituan.qcs.module.toolkit;

import android.app.Activity;

/**
 * Opens the system screen where the user lets the app draw over other apps.
 */
public final class FloatWindowUtils {

    private FloatWindowUtils() {
    }

    public static void openFloatWindowSetting(Activity activity) {
        if (activity != null) {
            OverlayPermissionUtils.requestFloatWindowPermission(activity);
        }
    }
}
