package com.meituan.android.common.locate.provider;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The host app's package name and version name, read once per process; null where no context is
 * given or the package manager does not know the app.
 */
public final class AppInfo {

    private static volatile AppInfo instance;

    public final String packageName;

    public final String versionName;

    private AppInfo(String packageName, String versionName) {
        this.packageName = packageName;
        this.versionName = versionName;
    }

    public static AppInfo getInstance(Context context) {
        if (instance == null && context != null) {
            synchronized (AppInfo.class) {
                if (instance == null) {
                    try {
                        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                        instance = new AppInfo(context.getPackageName(), info.versionName);
                    } catch (Exception e) {
                        return null;
                    }
                }
            }
        }
        return instance;
    }
}
