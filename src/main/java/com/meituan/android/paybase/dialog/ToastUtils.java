package com.meituan.android.paybase.dialog;

import android.app.Activity;

/**
 * Short messages of the payment pages, shown as MtToast; a success message is marked as such.
 */
public final class ToastUtils {

    public enum ToastType {
        TOAST_TYPE_SUCCESS
    }

    private ToastUtils() {
    }

    public static void showToast(Activity activity, String text) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        MtToast.makeText(activity, text, MtToast.LENGTH_SHORT).show();
    }

    public static void showToast(Activity activity, String text, ToastType type) {
        showToast(activity, type == ToastType.TOAST_TYPE_SUCCESS ? "\u2713 " + text : text);
    }
}
