/*
 * Reads app and activity identity for reports: the version name comes from the package manager,
 * and an activity's name is its class name, which a ReportClassProvider activity may replace with
 * its own report class.
 */
package com.meituan.crashreporter.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

import com.meituan.crashreporter.ReportClassProvider;

public final class AppInfoUtils {

    public static String getVersionName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            return packageInfo.versionName;
        } catch (Throwable e) {
            return "";
        }
    }

    @NonNull
    public static String getActivityName(final Activity activity) {
        return getActivityNameOrDefault(activity, "");
    }

    public static String getActivityNameOrDefault(final Activity activity, final String defaultName) {
        if (activity == null) {
            return defaultName;
        }

        // A provider that returns null falls through to the activity's own runtime class name.
        if (activity instanceof ReportClassProvider) {
            Class<?> activityClass = ((ReportClassProvider) activity).getReportClass();
            if (activityClass != null) {
                return activityClass.getName();
            }
        }

        return activity.getClass().getName();
    }

}
