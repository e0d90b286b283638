package com.sankuai.android.share;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Toast;

/**
 * The share module's messages: a toast now, or a message kept for the screen that started the
 * share (by its hash code), shown when the share returns there (ShareListenerWrapper).
 */
public final class ShareToast {

    private static final SparseArray<String> PENDING = new SparseArray<>();

    private ShareToast() {
    }

    public static void show(Context context, @StringRes int resId) {
        if (context != null) {
            show(context, context.getString(resId));
        }
    }

    public static void show(Context context, String message) {
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Keeps the message for the screen whose hash code is given.
     */
    public static void show(int callerHashCode, String message) {
        synchronized (PENDING) {
            PENDING.put(callerHashCode, message);
        }
    }

    public static void showMessage(Context context, @StringRes int resId) {
        show(context, resId);
    }

    public static String getPendingMessage(Activity activity) {
        if (activity == null) {
            return null;
        }
        synchronized (PENDING) {
            return PENDING.get(activity.hashCode());
        }
    }

    public static void clearPendingMessage(Activity activity) {
        if (activity == null) {
            return;
        }
        synchronized (PENDING) {
            PENDING.remove(activity.hashCode());
        }
    }

    /**
     * Drops every kept message.
     */
    static void clearAll() {
        synchronized (PENDING) {
            PENDING.clear();
        }
    }
}
