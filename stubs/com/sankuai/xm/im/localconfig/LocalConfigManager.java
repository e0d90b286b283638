// Stands in for the IM SDK's local config manager (com.sankuai.xm.im.localconfig): its settings live in the SDK's preference store, and flush writes what is pending there to disk.
package com.sankuai.xm.im.localconfig;

import android.content.SharedPreferences;

import com.sankuai.xm.base.ServiceRegistry;

public final class LocalConfigManager {
    private static final LocalConfigManager INSTANCE = new LocalConfigManager();

    public static LocalConfigManager getInstance() {
        return INSTANCE;
    }

    private LocalConfigManager() {
    }

    /** Writes the preference store's pending edits to disk now; false while the store is not open. */
    public boolean flush() {
        SharedPreferences.Editor editor = ServiceRegistry.getInstance().edit();
        return editor != null && editor.commit();
    }
}
