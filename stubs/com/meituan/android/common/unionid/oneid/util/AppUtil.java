// Stand-in for the OneID SDK's AppUtil (com.meituan.android.common.unionid.oneid.util): app and device facts read from the system.
package com.meituan.android.common.unionid.oneid.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.meituan.uuid.UuidStorage;

import java.util.concurrent.TimeUnit;

public final class AppUtil {

    /** A cached config older than this is refreshed. */
    static final long CONFIG_MAX_AGE_MS = TimeUnit.DAYS.toMillis(1);

    private AppUtil() {
    }

    public static Context getAppContext(Context context) {
        if (context == null) {
            return null;
        }
        return context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** True when {@code timestamp} is more than a day old or lies in the future. */
    public static boolean checkOverdue(long timestamp) {
        long age = System.currentTimeMillis() - timestamp;
        return age < 0 || age > CONFIG_MAX_AGE_MS;
    }

    public static String getApp(Context context) {
        return getApplicationName(context);
    }

    public static String getApplicationName(Context context) {
        try {
            CharSequence label = context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
            return label == null ? "" : label.toString();
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getVersion(Context context) {
        return getVersionName(context);
    }

    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }

    public static String getPackageName(Context context) {
        return context == null ? "" : context.getPackageName();
    }

    public static String getSdkVersion(Context context) {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    @SuppressWarnings("deprecation")
    public static boolean getNetWorkAvailable(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The UUID this app has stored, or "". */
    public static String getLocalUUID(Context context) {
        String uuid = UuidStorage.readStoredUuid(context);
        return uuid == null ? "" : uuid;
    }

    /** The Android id of the device, or "". */
    @SuppressLint("HardwareIds")
    public static String getLocalId(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getBrand(Context context) {
        return Build.BRAND;
    }

    public static String getOSName(Context context) {
        return "android";
    }

    public static String getOSVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    /** The first IMEI when the app may read it, else "". */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI1(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager == null ? null : manager.getImei(0);
            return imei == null ? "" : imei;
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The device serial when the app may read it, else "". */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSerialNumber(Context context) {
        try {
            String serial = Build.getSerial();
            return serial == null || Build.UNKNOWN.equals(serial) ? "" : serial;
        } catch (RuntimeException e) {
            return "";
        }
    }
}
