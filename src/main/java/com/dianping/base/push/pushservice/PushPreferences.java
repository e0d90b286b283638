/*
 * Wraps one SharedPreferences file named "dppush" in a lazily created singleton that the push
 * classes use for the switch, token and handled ids.
 */
package com.dianping.base.push.pushservice;

import android.content.Context;
import android.content.SharedPreferences;

/** The push client's own preferences file. */
public final class PushPreferences {
    private static PushPreferences instance;
    private final SharedPreferences preferences;

    private PushPreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("dppush", Context.MODE_PRIVATE);
    }

    public static synchronized PushPreferences getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's context is used, reduced to the application context so no
            // activity is held.
            instance = new PushPreferences(context);
        }
        return instance;
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, while reads through this object see the new
        // value at once.
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }
}
