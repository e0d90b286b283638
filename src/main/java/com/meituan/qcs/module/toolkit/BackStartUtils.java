package com.meituan.qcs.module.toolkit;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system screen where the user lets the app start screens from the background (drawing
 * over other apps).
 */
public final class BackStartUtils {

    private BackStartUtils() {
    }

    public static void openBackStartSetting() {
        Context context = AppContextHolder.appContext;
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no settings screen for it on this system
        }
    }
}
