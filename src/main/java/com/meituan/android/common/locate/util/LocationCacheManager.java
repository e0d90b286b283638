/*
 * Keeps one process-wide CipStorage, named from prefix plus the short process name, along with a
 * CipStorageSetup built over it. getInstance creates the instance lazily under the class lock, so
 * the first Context passed is the one used and later calls get the same object.
 */
package com.meituan.android.common.locate.util;

import android.content.Context;

import com.meituan.android.cipstorage.CipStorage;
import com.meituan.android.cipstorage.CipStorageSetup;
import com.meituan.android.common.locate.provider.ProcessInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LocationCacheManager {
    private CipStorage storage;
    private static LocationCacheManager instance;
    /**
     * Public and non-final. A change made before the first getInstance call alters the storage
     * name, e.g. short process name "x" gives "map_locate_x".
     */
    public static String prefix = "map_locate_";
    private CipStorageSetup cache;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Public, so direct construction creates a separate manager outside the getInstance singleton.
     */
    public LocationCacheManager(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = LocationCacheManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0916d7a7f3f9a51e949dfb3824c3f2dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0916d7a7f3f9a51e949dfb3824c3f2dd");
            return;
        }
        storage = CipStorage.getInstance(context, prefix + ProcessInfo.getInstance(context).shortProcessName, 1);
        // Must follow the storage assignment, since the setup is created from that storage.
        cache = CipStorageSetup.create(storage);
    }

    /**
     * Synchronized on the class, so concurrent first calls still build only one instance.
     */
    public synchronized static LocationCacheManager getInstance(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = LocationCacheManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ac6838e5064060f3f93e6695fe6d8a4c", 4611686018427387904L)) {
            return (LocationCacheManager)PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ac6838e5064060f3f93e6695fe6d8a4c");
        }
        if (instance == null) {
            instance = new LocationCacheManager(context);
        }
        return instance;
    }

    public final CipStorage getStorage() {
        return storage;
    }

    public final CipStorageSetup getCache() {
        return cache;
    }
}
