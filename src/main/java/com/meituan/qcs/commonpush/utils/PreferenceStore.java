/*
 * Wraps one Android SharedPreferences file per name in a shared store with typed read, queued
 * write and immediate write methods. getInstance keeps one store per file name in a static map of
 * weak references, and builds a new one when none is cached or the cached one has been collected.
 * Reads go straight to the preferences. The put methods, remove and clear each build an editor and
 * hand it to a background executor, returning at once with no result, while the commit methods
 * write on the calling thread and return whether the write succeeded. Every method first asks
 * PatchProxy whether a replacement is registered for it and, if so, returns what accessDispatch
 * yields instead of running its own body.
 */
package com.meituan.qcs.commonpush.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PreferenceStore {
    /**
     * Static and public, so it is null until set from outside; every PatchProxy.isSupport check in
     * this class receives it.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Keyed by file name, and read and written only under the class lock in getInstance. Weak
     * references let a store be collected once no caller holds it. Its entry then keeps a cleared
     * reference until the next lookup replaces it. Capacity 2 with load factor 1.0 holds two names
     * before the table grows.
     */
    private static final Map<String, WeakReference<PreferenceStore>> instances = new HashMap(2, 1.0f);
    /**
     * A single thread shared by every store, so the queued commits from all instances run one at a
     * time in submission order.
     */
    private static final ExecutorService commitExecutor = Executors.newSingleThreadExecutor();
    /**
     * Assigned once in the constructor unless the patch path returns first; every read and edit
     * goes through it.
     */
    private SharedPreferences preferences;

    public static final class Constants {
        public static ChangeQuickRedirect patchRedirect;
        public static final String defaultName = "qcspreference";
    }

    /**
     * The context is used only when a new store is built; when a live store is cached for the
     * name, the context passed in is ignored.
     */
    public static PreferenceStore getInstance(Context context, String name) {
        Object[] objArr = {context, name};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "3f90e2ee256233b13f979c8adc4455da", 4611686018427387904L)) {
            return (PreferenceStore) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "3f90e2ee256233b13f979c8adc4455da");
        }
        PreferenceStore preferenceStore;
        // Holding the class lock makes lookup and insertion one step, so two threads asking for
        // the same name get the same store.
        synchronized (PreferenceStore.class) {
            preferenceStore = null;
            // Example: the first call with "a" creates store S and maps "a" to a reference to S.
            // Later calls return S while it is reachable. Once S is collected, the reference
            // yields null here, so a fresh store replaces the entry below.
            if (instances.containsKey(name) && instances.get(name) != null) {
                preferenceStore = instances.get(name).get();
            }
            if (preferenceStore == null) {
                preferenceStore = new PreferenceStore(context, name);
                instances.put(name, new WeakReference(preferenceStore));
            }
        }
        return preferenceStore;
    }

    /**
     * Same as getInstance with the name "qcspreference", so it shares that cache entry with any
     * caller who passes that name explicitly.
     */
    public static PreferenceStore getDefaultInstance(Context context) {
        Object[] objArr = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "8373f76bd70a7e24f2ec1938a1eb432f", 4611686018427387904L) ? (PreferenceStore) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "8373f76bd70a7e24f2ec1938a1eb432f") : getInstance(context, Constants.defaultName);
    }

    /**
     * Being public, it can be called directly, which bypasses the instance cache, so such a store
     * is not the one getInstance hands out.
     */
    public PreferenceStore(Context context, String name) {
        Object[] objArr = new Object[]{context, name};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect, false, "03babe697f4da2765c0c6e7bbc43927b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "03babe697f4da2765c0c6e7bbc43927b");
            return;
        }
        // MODE_PRIVATE keeps the file readable and writable only by the calling app.
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public final int getInt(String key, int defaultValue) {
        Object[] objArr = new Object[]{key, Integer.valueOf(defaultValue)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dd40afb0ea119f8a5576cd019d7510aa", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "dd40afb0ea119f8a5576cd019d7510aa")).intValue();
        }
        // Returns defaultValue when the key is absent.
        return this.preferences.getInt(key, defaultValue);
    }

    public final void putInt(String key, int value) {
        Object[] objArr = new Object[]{key, Integer.valueOf(value)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect, false, "28e0f14d5f992c2c3fde4a4d62ef0d01", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "28e0f14d5f992c2c3fde4a4d62ef0d01");
            return;
        }
        // The editor is created here but committed later on the executor thread. Until that commit
        // runs, a getInt for the same key may still see the old value.
        commitAsync(this.preferences.edit().putInt(key, value));
    }

    public final boolean commitInt(String key, int value) {
        Object[] objArr = new Object[]{key, Integer.valueOf(value)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect, false, "04f1c8cd278c0d7e5178a1fc2b29db09", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "04f1c8cd278c0d7e5178a1fc2b29db09")).booleanValue();
        }
        // Commits on the caller's thread and returns commit's result. It does not wait for writes
        // queued by the put methods, which may commit before or after it.
        return this.preferences.edit().putInt(key, value).commit();
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        // The boolean travels to the patch dispatcher as a byte, so true becomes 1 and false
        // becomes 0.
        Object[] objArr = new Object[]{key, Byte.valueOf(defaultValue ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f59e296ac62af8b1bcce6307fedea983", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "f59e296ac62af8b1bcce6307fedea983")).booleanValue();
        }
        return this.preferences.getBoolean(key, defaultValue);
    }

    public final void putBoolean(String key, boolean value) {
        Object[] objArr = new Object[]{key, Byte.valueOf(value ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect, false, "9583e7f82ae50ea972177b11f8dbf4b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "9583e7f82ae50ea972177b11f8dbf4b3");
            return;
        }
        // Queued like putInt, so the new value may not be readable until the executor thread
        // commits it.
        commitAsync(this.preferences.edit().putBoolean(key, value));
    }

    public final boolean commitBoolean(String key, boolean value) {
        Object[] objArr = new Object[]{key, Byte.valueOf(value ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect, false, "cefd1909143563493001fc5a1dcd22a3", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "cefd1909143563493001fc5a1dcd22a3")).booleanValue();
        }
        // Synchronous counterpart of putBoolean; true means the commit reported success.
        return this.preferences.edit().putBoolean(key, value).commit();
    }

    public final long getLong(String key, long defaultValue) {
        Object[] objArr = new Object[]{key, Long.valueOf(defaultValue)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect, false, "63549865bb0b094003c6b36961905a6c", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "63549865bb0b094003c6b36961905a6c")).longValue();
        }
        // Returns defaultValue when the key is absent.
        return this.preferences.getLong(key, defaultValue);
    }

    public final void putLong(String key, long value) {
        Object[] objArr = new Object[]{key, Long.valueOf(value)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect, false, "3f10199a47535fa3e417120c3f933f2b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "3f10199a47535fa3e417120c3f933f2b");
            return;
        }
        // Queued on the shared executor after any earlier queued write from any store.
        commitAsync(this.preferences.edit().putLong(key, value));
    }

    public final boolean commitLong(String key, long value) {
        Object[] objArr = new Object[]{key, Long.valueOf(value)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect, false, "f8c8818da71a094107b4c7caad3a29a9", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "f8c8818da71a094107b4c7caad3a29a9")).booleanValue();
        }
        // Blocks the caller until commit finishes and returns its success flag.
        return this.preferences.edit().putLong(key, value).commit();
    }

    public final String getString(String key, String defaultValue) {
        Object[] objArr = new Object[]{key, defaultValue};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect, false, "d6633e353a4dc1ba5c4b06945affc2d8", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "d6633e353a4dc1ba5c4b06945affc2d8");
        }
        // A null defaultValue is handed on unchanged, so callers must handle a null result when
        // the key is absent.
        return this.preferences.getString(key, defaultValue);
    }

    public final void putString(String key, String value) {
        Object[] objArr = new Object[]{key, value};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect, false, "9e9d8393491ac939e2c9bdac266122b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "9e9d8393491ac939e2c9bdac266122b4");
            return;
        }
        // Queued like the other put methods; the caller learns nothing of whether the write later
        // succeeded.
        commitAsync(this.preferences.edit().putString(key, value));
    }

    public final boolean commitString(String key, String value) {
        Object[] objArr = new Object[]{key, value};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect, false, "9b9b2255c90ceb76b033523b2eeb6440", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "9b9b2255c90ceb76b033523b2eeb6440")).booleanValue();
        }
        // Writes on the caller's thread and returns commit's result instead of queuing.
        return this.preferences.edit().putString(key, value).commit();
    }

    public final void remove(String key) {
        Object[] objArr = new Object[]{key};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect, false, "e2ca62ab39c296578b16c4be50fb30ca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "e2ca62ab39c296578b16c4be50fb30ca");
            return;
        }
        // Like the put methods, removal goes through the background commit, so it runs after any
        // earlier put; it reports no failure either.
        commitAsync(this.preferences.edit().remove(key));
    }

    // Commits the editor's changes on one shared single-thread executor, so writes commit in call
    // order.
    private void commitAsync(final SharedPreferences.Editor editor) {
        Object[] objArr = new Object[]{editor};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect, false, "12ca66542d31cddbd974603e2c5efc96", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "12ca66542d31cddbd974603e2c5efc96");
            return;
        }
        // Each call submits its own task. The anonymous Runnable has its own patchRedirect, which
        // it checks in run before committing.
        commitExecutor.execute(new Runnable() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void run() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e8afb2f4433483f65af3da7f9ce64c4d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "e8afb2f4433483f65af3da7f9ce64c4d");
                    return;
                }
                // The boolean returned by commit is dropped, so failures of queued writes are
                // never reported back to put, remove or clear.
                editor.commit();
            }
        });
    }

    /**
     * Removes every key in this store's file. The clear is queued on the same executor, so it runs
     * after any write queued earlier and before any queued later.
     */
    public final void clear() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c144078c1c7bf570e882321251d902be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c144078c1c7bf570e882321251d902be");
        } else {
            commitAsync(this.preferences.edit().clear());
        }
    }
}
