package com.meituan.crashreporter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import com.meituan.uuid.UuidManager;

/**
 * What a crash upload says about the app and device: the report key and version the app gave in
 * its {@link CrashReporterConfig}, its package version and the device.
 */
public final class AppInfo {

    public final String deviceManufacturer = Build.MANUFACTURER;
    public final String deviceModel = Build.MODEL;
    public final int sdkVersion = Build.VERSION.SDK_INT;

    private final Context context;
    private final CrashReporterConfig config;

    AppInfo(Context context, CrashReporterConfig config) {
        this.context = context;
        this.config = config;
    }

    /** The project the crashes are filed under: the app's report key. */
    public String getProject() {
        return config.getReportKey();
    }

    public String getToken() {
        return config.getReportKey();
    }

    public String getBuildVersion() {
        return config.getReportVersion();
    }

    public String getAppVersion() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** A hash of the installed APK build (its last update time and version code), or "". */
    public String getApkHash() {
        PackageInfo info = packageInfo();
        return info == null ? "" : Long.toHexString(info.lastUpdateTime) + "-" + info.versionCode;
    }

    public String getResolution() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    public String getUserId() {
        return config.getUserName();
    }

    public String getUuid() {
        return UuidManager.getInstance().getUuid(context);
    }

    private PackageInfo packageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }
}
