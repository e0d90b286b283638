package com.sankuai.meituan.android.knb.util;

import android.app.Activity;
import android.widget.Toast;

/**
 * Short toasts of the web container.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    /** Shows message briefly; nothing when the activity is gone or the message is empty. */
    public static void show(Activity activity, String message) {
        if (activity == null || activity.isFinishing() || message == null || message.isEmpty()) {
            return;
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
