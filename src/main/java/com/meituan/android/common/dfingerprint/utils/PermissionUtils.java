/*
 * Reports whether a permission is granted to a context. The check used depends on the device API
 * level and the app's target SDK, and any error counts as not granted.
 */
package com.meituan.android.common.dfingerprint.utils;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.PermissionChecker;

import com.meituan.android.common.dfingerprint.utils.log.DfpLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PermissionUtils {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * 判断是否具有某个权限
     */
    public static boolean hasPermission(String permission, Context context) {
        Object[] args = {permission, context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "44db3326d9c0bbe25993cff8771e9a68", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "44db3326d9c0bbe25993cff8771e9a68")).booleanValue();
        }
        boolean granted = false;
        try {
            if (Build.VERSION.SDK_INT < 23) {
                if (PermissionChecker.checkSelfPermission(context, permission) == 0) {
                    granted = true;
                }
                return granted;
            } else if (context.getApplicationContext().getApplicationInfo().targetSdkVersion >= 23) {
                if (context.checkSelfPermission(permission) == 0) {
                    granted = true;
                }
                return granted;
            } else {
                // A legacy-target app on API 23+ keeps its install-time grant, but
                // PermissionChecker also consults app ops, which reflect a user's revocation.
                if (PermissionChecker.checkSelfPermission(context, permission) == 0) {
                    granted = true;
                }
                return granted;
            }
        } catch (Throwable throwable) {
            // Any Throwable, for example from a null context, is logged and reported as false.
            DfpLogger.logException(throwable);
            return false;
        }
    }
}
