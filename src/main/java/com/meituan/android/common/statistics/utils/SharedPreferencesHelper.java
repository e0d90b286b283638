/*
 * Wraps one private preferences file holding a boolean switch and a timestamp, in a lazily created
 * singleton. getInstance uses double-checked locking on a volatile field, and only the context of
 * the first call is used. Saves go through apply(), which writes to disk in the background, while
 * a read right after sees the new value in memory.
 */
package com.meituan.android.common.statistics.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The statistics SDK's stored flags and times.
 */
public final class SharedPreferencesHelper {

    private static final String NAME = "statistics_prefs";
    private static final String KEY_LX_OLD_VER_SWITCH = "lx_old_ver_switch";
    private static final String KEY_QUICK_REPORT_CONFIG_TIME = "quick_report_config_time";

    /**
     * Volatile, so a thread that skips the lock still sees a fully built helper.
     */
    private static volatile SharedPreferencesHelper instance;

    private final SharedPreferences preferences;

    private SharedPreferencesHelper(Context context) {
        // Uses the application context, so the singleton does not keep the caller's activity
        // alive.
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (SharedPreferencesHelper.class) {
                if (instance == null) {
                    instance = new SharedPreferencesHelper(context);
                }
            }
        }
        return instance;
    }

    public boolean getLxOldVerSwitch() {
        return preferences.getBoolean(KEY_LX_OLD_VER_SWITCH, false);
    }

    /**
     * Until the first save, reads give false.
     */
    public void saveLxOldVerSwitch(boolean value) {
        preferences.edit().putBoolean(KEY_LX_OLD_VER_SWITCH, value).apply();
    }

    /** When the quick-report config was last checked (0: never). */
    public long getQuickReportConfigTime() {
        return preferences.getLong(KEY_QUICK_REPORT_CONFIG_TIME, 0L);
    }

    /**
     * Stores the current time rather than a passed-in value, so readers compare it with
     * System.currentTimeMillis().
     */
    public void saveQuickReportConfigTime() {
        preferences.edit().putLong(KEY_QUICK_REPORT_CONFIG_TIME, System.currentTimeMillis()).apply();
    }
}
