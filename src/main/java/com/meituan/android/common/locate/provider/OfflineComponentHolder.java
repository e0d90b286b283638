/*
 * Static slots shared across the package for the offline cache, store and reporter. Each slot is
 * null until its setter runs, and each getter reads back whatever was last set.
 */
package com.meituan.android.common.locate.provider;

import com.meituan.android.common.locate.offline.OfflineCache;
import com.meituan.android.common.locate.offline.OfflineReporter;
import com.meituan.android.common.locate.offline.OfflineStore;

public final class OfflineComponentHolder {

    /**
     * These fields are public, so code may assign them directly as well as through the setters.
     * Nothing here synchronizes them or marks them volatile, so reads and writes across threads
     * depend on ordering set up by the callers.
     */
    public static OfflineCache offlineCache;

    public static OfflineCache getOfflineCache() {
        return offlineCache;
    }

    public static void setOfflineCache(OfflineCache offlineCache) {
        OfflineComponentHolder.offlineCache = offlineCache;
    }

    public static OfflineStore offlineStore;

    public static OfflineStore getOfflineStore() {
        return offlineStore;
    }

    public static void setOfflineStore(OfflineStore offlineStore) {
        OfflineComponentHolder.offlineStore = offlineStore;
    }

    public static OfflineReporter offlineReporter;

    public static OfflineReporter getOfflineReporter() {
        return offlineReporter;
    }

    public static void setOfflineReporter(OfflineReporter offlineReporter) {
        OfflineComponentHolder.offlineReporter = offlineReporter;
    }
}
