/*
 * Hands out one cached PreferenceStore per store name and chooses the backing class from a flag
 * bit and the Android version. getMultiProcessInstance and getSingleProcessInstance are shortcuts
 * that pass the flag 4 or 0 to getInstance.
 */
package com.meituan.banma.base.common.sharepreferences;

import android.content.Context;
import android.os.Build;

import com.meituan.banma.base.common.log.LogUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class SharedPrefsFactory {
    private static final String TAG = "c";
    /**
     * Keyed by name only, so the first call for a name fixes the store class and flags; a later
     * call with other flags gets that same instance.
     */
    private static ConcurrentMap<String, PreferenceStore> instances = new ConcurrentHashMap();
    public static ChangeQuickRedirect changeQuickRedirect;

    public static PreferenceStore getInstance(Context context, String str, int i) {
        Object[] objArr = {context, str, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = SharedPrefsFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f0a16cce6a09ed03bc9759cda04d731a", 4611686018427387904L)) {
            return (PreferenceStore) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "f0a16cce6a09ed03bc9759cda04d731a");
        }
        // Fast path without locking. The check is repeated inside the lock because another thread
        // may have created the store in between.
        if (instances.containsKey(str)) {
            return instances.get(str);
        }
        // Locking on the interned name string serialises all callers asking for an equal name, so
        // only one instance is created per name.
        synchronized (str.intern()) {
            if (instances.containsKey(str)) {
                return instances.get(str);
            }
            // Bit 4 clear on API 19 or later selects SharedPrefsImpl and passes the flags on;
            // anything else falls through to FileJsonSharedPrefs. So i = 0 on API 21 gives
            // SharedPrefsImpl, while i = 4, i = 5, or i = 0 on API 18 gives the file-backed store.
            if ((i & 4) == 0 && Build.VERSION.SDK_INT >= 19) {
                try {
                    PreferenceStore preferenceStore = new SharedPrefsImpl(context, str, i);
                    instances.put(str, preferenceStore);
                    LogUtils2.debug(TAG, String.format("create sp_impl for %s success", str));
                    return preferenceStore;
                } catch (Exception e) {
                    LogUtils2.error(TAG, "Failed to create tray instance, " + str);
                    // A failed construction is logged and rethrown, and nothing is cached, so the
                    // next call for this name tries again.
                    throw e;
                }
            }
            try {
                PreferenceStore files = new FileJsonSharedPrefs(context, str);
                instances.put(str, files);
                LogUtils2.debug(TAG, String.format("create sp_json for %s success", str));
                return files;
            } catch (Exception e2) {
                LogUtils2.error(TAG, "Failed to create tray instance, " + str);
                throw e2;
            }
        }
    }

    public static PreferenceStore getMultiProcessInstance(Context context, String str) {
        Object[] objArr = {context, str};
        ChangeQuickRedirect changeQuickRedirect = SharedPrefsFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "e22c87e965bc9c56752a612c8cb623e1", 4611686018427387904L)) {
            return (PreferenceStore) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "e22c87e965bc9c56752a612c8cb623e1");
        }
        // Flag 4 always selects FileJsonSharedPrefs, unless a store of this name already exists in
        // the cache.
        return getInstance(context, str, 4);
    }

    public static PreferenceStore getSingleProcessInstance(Context context, String str) {
        Object[] objArr = {context, str};
        ChangeQuickRedirect changeQuickRedirect = SharedPrefsFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "5e90feff7a3e1bc51c9bd2435988fa68", 4611686018427387904L)) {
            return (PreferenceStore) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "5e90feff7a3e1bc51c9bd2435988fa68");
        }
        return getInstance(context, str, 0);
    }
}
