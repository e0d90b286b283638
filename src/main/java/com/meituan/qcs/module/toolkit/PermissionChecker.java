package com.meituan.qcs.module.toolkit;

import android.content.Context;

/**
 * Permission checks the web and Flutter pages ask for.
 */
public final class PermissionChecker {

    private PermissionChecker() {
    }

    /** Whether the app may keep running in the background; see {@link BackgroundPermissionUtils}. */
    public static boolean hasBackgroundPermission(Context context) {
        return BackgroundPermissionUtils.hasBackgroundPermission(context);
    }
}
