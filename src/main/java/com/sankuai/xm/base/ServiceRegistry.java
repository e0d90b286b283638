package com.sankuai.xm.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The IM SDK's own preference store (one SharedPreferences file), opened by BaseToolsInitTask.
 */
public final class ServiceRegistry extends PreferencesWrapper {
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
}
