// Stands in for the payment SDK's fingerprint user cache (com.meituan.android.paybase.fingerprint.util.FingerprintCache): the users
// who may pay by fingerprint on this device, each with the time it was last confirmed, in the host's shared preferences.
package com.meituan.android.paybase.fingerprint.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.android.paybase.config.AppConfig;

public final class FingerprintCache {
    private static final String PREFS = "paybase_fingerprint_users";

    private FingerprintCache() {
    }

    private static SharedPreferences prefs() {
        Context context = AppConfig.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean contains(String userId) {
        SharedPreferences prefs = prefs();
        return prefs != null && !TextUtils.isEmpty(userId) && prefs.contains(userId);
    }

    public static void put(String userId) {
        refresh(userId);
    }

    public static void refresh(String userId) {
        SharedPreferences prefs = prefs();
        if (prefs != null && !TextUtils.isEmpty(userId)) {
            prefs.edit().putLong(userId, System.currentTimeMillis()).apply();
        }
    }
}
