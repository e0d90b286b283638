/*
 * Returns the app's version name from PackageManager, keeping the first non-null result in a
 * static cache so later calls skip the lookup.
 */
package com.meituan.qcs.commonpush.utils;

import android.content.ComponentName;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AppVersionHelper {
    public static ChangeQuickRedirect patchRedirect;
    private static String versionCache;

    public static String getVersionName(Context context) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "911df7e076b1fbe036d859971b28ea0f", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "911df7e076b1fbe036d859971b28ea0f");
        }
        // Only a non-null name is stored, so a failed lookup or a null versionName is retried on
        // the next call.
        String cached = versionCache;
        if (cached != null) {
            return cached;
        }
        // Any exception from the lookup, such as the package not being found, is caught and
        // reported as null.
        try {
            // Only used to resolve the context's package name
            ComponentName componentName = new ComponentName(context, "");
            String versionName = context.getPackageManager().getPackageInfo(componentName.getPackageName(), 0).versionName;
            versionCache = versionName;
            return versionName;
        } catch (Exception unused) {
            return null;
        }
    }
}
