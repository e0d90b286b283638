package com.meituan.android.paybase.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission checks and requests for the pay pages.
 */
public final class PermissionUtils {

    /** Told when the user declines to retry a permission that was denied for good. */
    public interface PermissionDeniedCallback {
        void onCameraPermissionDenied();
    }

    private PermissionUtils() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isGranted(int grantResult) {
        return grantResult == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * For a permission the system no longer asks for: the dialog shows content and offers the app's
     * settings page (opened for result under requestCode); declining tells callback.
     */
    public static void showRationalRetryDialog(final Activity activity, String content, final int requestCode,
                                               final PermissionDeniedCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage(content)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivityForResult(intent, requestCode);
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.onCameraPermissionDenied())
                .show();
    }
}
