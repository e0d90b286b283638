package com.meituan.banma.base.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/** A one-line description of the host app and device for debug output. */
public final class AppInfo {
    private AppInfo() {
    }

    /** Package, version name and code, Android version and device model; "" before the app context is known. */
    public static String getAppInfoString() {
        Context context = AppConfig.appContext;
        if (context == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(context.getPackageName());
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            sb.append(' ').append(info.versionName).append('(').append(info.versionCode).append(')');
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return sb.append(", Android ").append(Build.VERSION.RELEASE).append(", ").append(Build.MODEL).toString();
    }
}
