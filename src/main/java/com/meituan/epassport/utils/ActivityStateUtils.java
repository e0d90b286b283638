/*
 * Reports whether an Activity is null, finishing or, from API 17, destroyed.
 */
package com.meituan.epassport.utils;

import android.app.Activity;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ActivityStateUtils {
    public static ChangeQuickRedirect patchRedirect;

    public static boolean isActivityFinishedOrDestroyed(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy reports support for this method, its dispatched result is returned and
        // the check below is skipped.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "6698c20a25401d0e44bde028b87d0524", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "6698c20a25401d0e44bde028b87d0524")).booleanValue();
        } else if (activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed())) {
            // A null activity counts as gone; below API 17 only isFinishing is consulted.
            return true;
        } else {
            return false;
        }
    }
}
