/*
 * Looks up the app's version name from the package manager and keeps it in a static field, so
 * later calls skip the lookup.
 */
package com.meituan.qcs.android.aop.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AppVersionHelper {
    public static ChangeQuickRedirect patchRedirect;
    private static String versionName;

    public static String getVersionName(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "62bd40ae9ede7b388f221e907403befd", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "62bd40ae9ede7b388f221e907403befd");
        }
        if (versionName != null) {
            return versionName;
        }
        try {
            // The empty class name is never resolved; the ComponentName only serves to read the
            // context's package name.
            ComponentName componentName = new ComponentName(context, "");
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(componentName.getPackageName(), 0);
            versionName = packageInfo.versionName;
            return versionName;
        } catch (Exception e) {
            // Failures return null without caching anything, so the next call tries again.
            return null;
        }
    }
}
