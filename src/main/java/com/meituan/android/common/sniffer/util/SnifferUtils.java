/*
 * Builds a small JSON description of the app and device for reports.
 */
package com.meituan.android.common.sniffer.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SnifferUtils {

    private SnifferUtils() {
    }

    /**
     * The app and device a report comes from, as JSON; null without a context.
     */
    public static String buildSnifferInfo(Context context) {
        if (context == null) {
            return null;
        }
        // Insertion order is kept, so the JSON keys come out as packageName, appVersion, os,
        // osVersion, model.
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("packageName", context.getPackageName());
        // If the package lookup fails, appVersion is left out and the rest is still reported.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            info.put("appVersion", packageInfo.versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        info.put("os", "Android");
        info.put("osVersion", Build.VERSION.RELEASE);
        info.put("model", Build.MODEL);
        return CommandGsonFactory.createPlainGson().toJson(info);
    }
}
