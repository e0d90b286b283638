// Stand-in for the CAT monitor SDK (com.dianping.monitor): the short-named device facts its reporters use.
package com.dianping.monitor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class m {

    private m() {
    }

    /** The app's version code, or 0 when it can't be read. */
    public static int a(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return 0;
        }
    }

    /** The device model. */
    public static String a() {
        return Build.MODEL;
    }

    /** The Android version. */
    public static String b() {
        return Build.VERSION.RELEASE;
    }
}
