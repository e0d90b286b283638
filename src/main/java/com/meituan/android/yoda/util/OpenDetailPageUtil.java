package com.meituan.android.yoda.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Asks the user to grant a permission the verification needs from the app's detail page in the
 * system settings: a dialog whose positive button opens that page.
 */
public final class OpenDetailPageUtil {
    private OpenDetailPageUtil() {
    }

    public static void showPermissionDialog(final Activity activity, String title, String message, String positiveText, String negativeText) {
        if (ActivityUtils2.isActivityInvalid(activity)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, (dialog, which) -> {
                    dialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                })
                .setNegativeButton(negativeText, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
