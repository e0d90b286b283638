/*
 * Lists the package names of installed applications as the package manager returns them, in its
 * order, into a new list on each call.
 */
package com.meituan.android.common.fingerprint.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Package names of the apps installed on the device.
 */
public final class AppListUtils {

    private AppListUtils() {
    }

    public static List<String> getAppList(Context context) {
        List<String> names = new ArrayList<>();
        // Flags 0 asks for no extra metadata; only the package name of each entry is kept.
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
            names.add(info.packageName);
        }
        return names;
    }
}
