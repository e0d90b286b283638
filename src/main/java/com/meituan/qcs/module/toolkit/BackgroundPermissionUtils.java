package com.meituan.qcs.module.toolkit;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;

/**
 * Running in the background: the app may keep running when the system exempts it from battery
 * optimisation.
 */
public final class BackgroundPermissionUtils {

    private BackgroundPermissionUtils() {
    }

    public static boolean hasBackgroundPermission(Context context) {
        if (context == null) {
            return false;
        }
        PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return manager != null && manager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /** Asks the user to exempt the app from battery optimisation. */
    @SuppressLint("BatteryLife")
    public static void requestBackgroundPermission() {
        Context context = AppContextHolder.appContext;
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no settings screen for it on this system
        }
    }
}
