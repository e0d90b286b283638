/*
 * Decides whether an activity is gone for UI purposes: null and finishing activities always count,
 * and from API 17 onward a destroyed one does too.
 */
package com.meituan.qcs.rider.module.base;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ActivityUtils2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isActivityDead(@Nullable Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "cf1a23e8c9b24a5cb88236fba6928d31", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "cf1a23e8c9b24a5cb88236fba6928d31");
        }
        boolean finishing = activity == null || activity.isFinishing();
        // Activity.isDestroyed exists only from JELLY_BEAN_MR1, so older devices, and any activity
        // already finishing, get the finishing flag back unchanged.
        if (finishing || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return finishing;
        }
        return activity.isDestroyed();
    }
}
