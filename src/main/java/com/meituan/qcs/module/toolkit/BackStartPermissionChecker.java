package com.meituan.qcs.module.toolkit;

import android.content.Context;

/**
 * Starting screens from the background: allowed to an app that may draw over other apps.
 */
public final class BackStartPermissionChecker {

    private BackStartPermissionChecker() {
    }

    public static boolean hasBackStartPermission(Context context) {
        return context != null && OverlayPermissionUtils.hasFloatWindowPermission(context);
    }
}
