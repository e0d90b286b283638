package com.sankuai.dart_exception_monitor;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

/**
 * The device and app facts a Dart exception report carries. Fixed facts are read once; the
 * others (network, foreground state, the config's user and city) at each report.
 */
public final class DartExceptionHandler {

    public final String platform = "android";
    public final String osVersion = Build.VERSION.RELEASE;
    public final String sdkVersion = BuildConfig.VERSION_NAME;
    public final String deviceProvider = Build.MANUFACTURER;

    private final Context context;
    private final ExceptionMonitorConfig config;

    public DartExceptionHandler(Context context, ExceptionMonitorConfig config) {
        this.context = context;
        this.config = config;
    }

    public String getToken() {
        return config.getToken();
    }

    public String getAppVersion() {
        return AppInfo.getAppVersion(context);
    }

    public String getApkHash() {
        return config.getApkHash();
    }

    public String getNetwork() {
        return NetworkUtils.getNetworkTypeName(context);
    }

    public long getCityId() {
        return config.getCityId();
    }

    public String getUuid() {
        return config.getUuid();
    }

    /** The Android id of the device, or "" when it cannot be read. */
    public String getDeviceId() {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (RuntimeException e) {
            return "";
        }
    }

    public String getAppName() {
        return config.getAppName();
    }

    /** Screen size in pixels as "width*height". */
    public String getScreen() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    public String getMccmnc() {
        return AppInfo.getSimOperator(context);
    }

    public String getChannel() {
        return config.getChannel();
    }

    public String getUserId() {
        return config.getUserId();
    }

    /** "foreground" or "background", as the config reports the app. */
    public String getApplictionState() {
        return config.isAppForegroung() ? "foreground" : "background";
    }

    public String getDeviceModel() {
        return config.getDeviceModel();
    }
}
