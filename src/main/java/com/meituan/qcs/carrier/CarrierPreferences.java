/*
 * Static accessors for string, long and int values kept in one CipStorageCenter named
 * qcs_carrier_sp, with every key namespaced by the carrier_ prefix. Each getter and setter obtains
 * the shared instance through getStorage, which creates it on first use with double-checked
 * locking, so callers need no setup call. Each method first offers the call to the
 * ChangeQuickRedirect hook and runs its own body only when that hook does not support it.
 */
package com.meituan.qcs.carrier;

import com.meituan.android.cipstorage.CipStorageCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CarrierPreferences {
    public static ChangeQuickRedirect quickRedirect;
    private static final String SP_NAME = "qcs_carrier_sp";
    /**
     * Prepended to every key, so getString("token", d) works on "carrier_token"; keys stored
     * without the prefix are not reached here.
     */
    private static final String KEY_PREFIX = "carrier_";
    /**
     * volatile so a thread reading a non-null value outside the lock in getStorage also sees it
     * fully set up.
     */
    private static volatile CipStorageCenter storage;

    public static String getString(String key, String defaultValue) {
        if (PatchProxy.isSupport(new Object[]{key, defaultValue}, null, quickRedirect, true, "7c255d754192932c6517a96e73d7c7ea", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{key, defaultValue}, null, quickRedirect, true, "7c255d754192932c6517a96e73d7c7ea");
        }
        CipStorageCenter preferences = getStorage();
        // The overload is chosen by the default's type, so the String, long and int getters each
        // reach a different b.
        return preferences.b(KEY_PREFIX + key, defaultValue);
    }

    public static void putString(String key, String value) {
        if (PatchProxy.isSupport(new Object[]{key, value}, null, quickRedirect, true, "f48f507ee9b3dc56197bc4ff42c73cb3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, value}, null, quickRedirect, true, "f48f507ee9b3dc56197bc4ff42c73cb3");
            return;
        }
        CipStorageCenter preferences = getStorage();
        preferences.a(KEY_PREFIX + key, value);
    }

    public static long getLong(String key, long defaultValue) {
        if (PatchProxy.isSupport(new Object[]{key, defaultValue}, null, quickRedirect, true, "05e0bc511e5b7c93905db1899e25b43b", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{key, defaultValue}, null, quickRedirect, true, "05e0bc511e5b7c93905db1899e25b43b");
        }
        CipStorageCenter preferences = getStorage();
        return preferences.b(KEY_PREFIX + key, defaultValue);
    }

    public static void putLong(String key, long value) {
        if (PatchProxy.isSupport(new Object[]{key, new Long(value)}, null, quickRedirect, true, "633b134ea9d7d01f5cabc0e2903f0675", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, new Long(value)}, null, quickRedirect, true, "633b134ea9d7d01f5cabc0e2903f0675");
            return;
        }
        CipStorageCenter preferences = getStorage();
        preferences.a(KEY_PREFIX + key, value);
    }

    public static int getInt(String key, int defaultValue) {
        if (PatchProxy.isSupport(new Object[]{key, defaultValue}, null, quickRedirect, true, "91caa8cc36c67dbf2c677d738408141d", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{key, defaultValue}, null, quickRedirect, true, "91caa8cc36c67dbf2c677d738408141d");
        }
        CipStorageCenter preferences = getStorage();
        return preferences.b(KEY_PREFIX + key, defaultValue);
    }

    public static void putInt(String key, int value) {
        if (PatchProxy.isSupport(new Object[]{key, value}, null, quickRedirect, true, "f15d977e9b0028edee045a063c7c4706", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, value}, null, quickRedirect, true, "f15d977e9b0028edee045a063c7c4706");
            return;
        }
        CipStorageCenter preferences = getStorage();
        preferences.a(KEY_PREFIX + key, value);
    }

    private static CipStorageCenter getStorage() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "8ae3046554fbfe4befe38c08f30f8b56", 4611686018427387904L)) {
            return (CipStorageCenter) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "8ae3046554fbfe4befe38c08f30f8b56");
        }
        // The unlocked test keeps later calls lock-free, and the second test under the class lock
        // stops two first callers from both obtaining an instance.
        if (storage == null) {
            synchronized (CarrierPreferences.class) {
                if (storage == null) {
                    // The first access through any accessor needs CarrierUtils.getContext(); later
                    // calls reuse the stored instance.
                    storage = CipStorageCenter.a(CarrierUtils.getContext(), SP_NAME, 1);
                }
            }
        }
        return storage;
    }
}
