package com.sankuai.xm.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.sankuai.xm.extend.ConfigFile;
import com.sankuai.xm.extend.Registry;

/**
 * The IM SDK's own preference store (one SharedPreferences file), opened by BaseToolsInitTask; also
 * the registry and config file that LoginExtend hands to the extend framework.
 */
public final class ServiceRegistry extends PreferencesWrapper implements Registry, ConfigFile {
    private static final String FILE_NAME = "xm_sdk_registry";
    private static final ServiceRegistry INSTANCE = new ServiceRegistry();

    public static ServiceRegistry getInstance() {
        return INSTANCE;
    }

    public static ServiceRegistry getPreferences() {
        return INSTANCE;
    }

    public static ServiceRegistry getRegistry() {
        return INSTANCE;
    }

    public static ServiceRegistry getSharedPreferences() {
        return INSTANCE;
    }

    public static void apply(SharedPreferences.Editor editor) {
        applyEditor(editor);
    }

    /** Opens the store on first call; later calls keep the file already open. */
    @Override
    public synchronized void init(Context context) {
        if (delegate == null && context != null) {
            delegate = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        }
    }

    // Writes are dropped while the store is not open, as edit() gives no editor then.
    @Override
    public void put(String key, String value) {
        SharedPreferences.Editor editor = edit();
        if (editor != null) {
            editor.putString(key, value).apply();
        }
    }

    @Override
    public void put(String key, int value) {
        SharedPreferences.Editor editor = edit();
        if (editor != null) {
            editor.putInt(key, value).apply();
        }
    }

    @Override
    public void put(String key, long value) {
        SharedPreferences.Editor editor = edit();
        if (editor != null) {
            editor.putLong(key, value).apply();
        }
    }

    @Override
    public void put(String key, float value) {
        SharedPreferences.Editor editor = edit();
        if (editor != null) {
            editor.putFloat(key, value).apply();
        }
    }

    @Override
    public void put(String key, boolean value) {
        SharedPreferences.Editor editor = edit();
        if (editor != null) {
            editor.putBoolean(key, value).apply();
        }
    }

    @Override
    public void remove(String key) {
        SharedPreferences.Editor editor = edit();
        if (editor != null) {
            editor.remove(key).apply();
        }
    }
}
