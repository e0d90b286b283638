/*
 * Keeps the current driver profile as JSON under one key of the "qcs.r.user" PreferenceStore.
 * saveDriver serializes and commits the profile on a background pool, and a sequence number lets a
 * newer save supersede an older one. getDriver reads and parses the stored JSON on the calling
 * thread and falls back to an empty default driver when nothing is stored.
 */
package com.meituan.qcs.r.user.cache;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.qcs.module.toolkit.ThreadPools;
import com.meituan.qcs.r.user.bean.DefaultQcsDriver;
import com.meituan.qcs.r.user.bean.QcsDriver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DriverCacheImpl implements DriverCache {
    public static ChangeQuickRedirect patchRedirect;
    private static final String SP_NAME = "qcs.r.user";
    private static final String KEY_DRIVER = "key_driver";

    PreferenceStore storage;
    Gson gson;
    /**
     * Guarded by this object's lock. Each saveDriver call bumps it, and a queued write commits
     * only if its number is still the latest: if calls 1 and 2 are queued before either runs, task
     * 1 sees 2 and returns, so only the second driver is written.
     */
    private long saveSeq;

    public DriverCacheImpl() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b3ed2c2773e86f30862759aeba22e29d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b3ed2c2773e86f30862759aeba22e29d");
            return;
        }
        storage = PreferenceStore.getInstance(SP_NAME);
        gson = new GsonBuilder().create();
    }

    @Override
    public void saveDriver(final QcsDriver qcsDriver) {
        if (PatchProxy.isSupport(new Object[]{qcsDriver}, this, patchRedirect, false, "487950f653930c870975319bc4d1f89c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{qcsDriver}, this, patchRedirect, false, "487950f653930c870975319bc4d1f89c");
            return;
        }
        // The number is taken under the lock so that two concurrent saves can never get the same
        // value.
        final long seq;
        synchronized (this) {
            seq = ++saveSeq;
        }
        // The write happens off the caller's thread, so a getDriver call made right after
        // saveDriver may still return the previous profile.
        ThreadPools.CACHED_POOL.execute(new Runnable() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "647eaca4bca8ccc79c3d4af5ce3a9a55", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "647eaca4bca8ccc79c3d4af5ce3a9a55");
                    return;
                }
                // The check and the commit share the lock that saveDriver increments under, so no
                // newer save can slip in between them.
                synchronized (DriverCacheImpl.this) {
                    if (seq != saveSeq) {
                        return;
                    }
                    // Serializes the object as it is at write time, so changes a caller makes
                    // after saveDriver but before this runs are included.
                    storage.commitString(KEY_DRIVER, gson.toJson(qcsDriver));
                }
            }
        });
    }

    @Override
    public QcsDriver getDriver() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3a89f4c2b4344e6677619c57e40b5c1d", 4611686018427387904L)) {
            return (QcsDriver) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3a89f4c2b4344e6677619c57e40b5c1d");
        }
        String user = storage.getString(KEY_DRIVER, null);
        // A missing key and an empty string are both treated as no cached driver.
        if (TextUtils.isEmpty(user)) {
            return DefaultQcsDriver.createDefault();
        } else {
            // Always parses into DefaultQcsDriver; keys absent from the JSON leave their fields at
            // Java defaults, which the null-aware getters then cover.
            return gson.fromJson(user, DefaultQcsDriver.class);
        }
    }
}
