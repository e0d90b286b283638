/*
 * Wraps a named SharedPreferences file with typed getters, put methods that write in the
 * background, and commit methods that write synchronously and return the result. getInstance looks
 * the name up in a static map of weak references and builds a new helper only when no live one
 * exists, so callers using the same name share one helper while it stays reachable. The put
 * methods and clear hand their editor to commitAsync, which queues the commit on one shared
 * background thread, while remove uses apply instead. Each method first asks PatchProxy for a
 * patch redirect and runs its own body only when none applies.
 */
package com.meituan.qcs.android.aop.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PreferenceHelper {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Keyed by file name, with weak values so an unused helper can be collected, after which
     * getInstance builds a fresh one for that name. Only getInstance touches this map, and it does
     * so under the class lock because HashMap is not synchronized.
     */
    private static final Map<String, WeakReference<PreferenceHelper>> instances = new HashMap<>(2, 1.0f);
    /**
     * Static, so its single thread serves every PreferenceHelper whatever file it wraps.
     */
    private static final ExecutorService commitExecutor = Executors.newSingleThreadExecutor();
    /**
     * Set once by the constructor, and every getter and writer goes through it.
     */
    public SharedPreferences preferences;

    public static final class PreferenceConstants {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * File name used by the one-argument getInstance.
         */
        public static final String DEFAULT_NAME = "aoppreference";
    }

    public static PreferenceHelper getInstance(Context context, String name) {
        if (PatchProxy.isSupport(new Object[]{context, name}, null, patchRedirect, true, "5e890e1eb73ea57d39a5ad558a018e9a", 4611686018427387904L)) {
            return (PreferenceHelper) PatchProxy.accessDispatch(new Object[]{context, name}, null, patchRedirect, true, "5e890e1eb73ea57d39a5ad558a018e9a");
        }
        // Holding the class lock makes the lookup and the insert one step, so two threads asking
        // for the same name at once get the same helper.
        synchronized (PreferenceHelper.class) {
            PreferenceHelper helper = null;
            if (instances.containsKey(name) && instances.get(name) != null) {
                // The entry can still exist after its helper has been collected; get() then
                // returns null and the block below replaces the stale entry.
                helper = instances.get(name).get();
            }
            if (helper == null) {
                helper = new PreferenceHelper(context, name);
                instances.put(name, new WeakReference<>(helper));
            }
            return helper;
        }
    }

    public static PreferenceHelper getInstance(Context context) {
        // Passes DEFAULT_NAME, so all callers that give no name share the "aoppreference" file.
        return PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "9d7078ec9c45a343fdc19de743de3290", 4611686018427387904L) ? (PreferenceHelper) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "9d7078ec9c45a343fdc19de743de3290") : getInstance(context, "aoppreference");
    }

    public final int getInt(String key, int def) {
        // Reads the in-memory SharedPreferences map, and def comes back when the key is absent.
        return PatchProxy.isSupport(new Object[]{key, Integer.valueOf(def)}, this, patchRedirect, false, "6fb8c558c928f50c8d16537bf10791ee", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(new Object[]{key, Integer.valueOf(def)}, this, patchRedirect, false, "6fb8c558c928f50c8d16537bf10791ee")).intValue() : this.preferences.getInt(key, def);
    }

    public final void putInt(String key, int value) {
        if (PatchProxy.isSupport(new Object[]{key, Integer.valueOf(value)}, this, patchRedirect, false, "eb7ebe56109962a029da2c0af1d52c8f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, Integer.valueOf(value)}, this, patchRedirect, false, "eb7ebe56109962a029da2c0af1d52c8f");
        } else {
            // The editor's change reaches the in-memory map only when the background thread
            // commits it, so a getInt right after putInt may still return the old value.
            commitAsync(this.preferences.edit().putInt(key, value));
        }
    }

    public final boolean commitInt(String key, int value) {
        // Commits on the calling thread and returns commit's result, true when the write
        // succeeded. It bypasses the executor, so it can finish before put calls made earlier that
        // are still waiting in the queue.
        return PatchProxy.isSupport(new Object[]{key, Integer.valueOf(value)}, this, patchRedirect, false, "397256b411a5426f113249449879f89d", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{key, Integer.valueOf(value)}, this, patchRedirect, false, "397256b411a5426f113249449879f89d")).booleanValue() : this.preferences.edit().putInt(key, value).commit();
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        return PatchProxy.isSupport(new Object[]{key, Byte.valueOf(defaultValue ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "eedcc12cc4e5a85f3a391129178b2810", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{key, Byte.valueOf(defaultValue ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "eedcc12cc4e5a85f3a391129178b2810")).booleanValue() : this.preferences.getBoolean(key, defaultValue);
    }

    public final void putBoolean(String key, boolean value) {
        if (PatchProxy.isSupport(new Object[]{key, Byte.valueOf(value ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "ba901f18b25821f3e4444f964ca44bc9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, Byte.valueOf(value ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "ba901f18b25821f3e4444f964ca44bc9");
        } else {
            // Queued like putInt, so a read issued straight afterwards can still see the previous
            // value.
            commitAsync(this.preferences.edit().putBoolean(key, value));
        }
    }

    public final boolean commitBoolean(String key, boolean value) {
        // Synchronous like commitInt, and likewise not ordered behind queued puts.
        return PatchProxy.isSupport(new Object[]{key, Byte.valueOf(value ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "3f3325cdbe4453b9f42541096f7c1fbe", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{key, Byte.valueOf(value ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "3f3325cdbe4453b9f42541096f7c1fbe")).booleanValue() : this.preferences.edit().putBoolean(key, value).commit();
    }

    public final long getLong(String key, long defaultValue) {
        return PatchProxy.isSupport(new Object[]{key, new Long(defaultValue)}, this, patchRedirect, false, "4d4a38ec9f3ec7dd07ce1abab6c49c6e", 4611686018427387904L) ? ((Long) PatchProxy.accessDispatch(new Object[]{key, new Long(defaultValue)}, this, patchRedirect, false, "4d4a38ec9f3ec7dd07ce1abab6c49c6e")).longValue() : this.preferences.getLong(key, defaultValue);
    }

    public final void putLong(String key, long value) {
        if (PatchProxy.isSupport(new Object[]{key, new Long(value)}, this, patchRedirect, false, "ada7e3ecb1e4003c1865440d97b7ae8f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, new Long(value)}, this, patchRedirect, false, "ada7e3ecb1e4003c1865440d97b7ae8f");
        } else {
            // Queued on the shared executor, same as the other put methods.
            commitAsync(this.preferences.edit().putLong(key, value));
        }
    }

    public final boolean commitLong(String key, long value) {
        return PatchProxy.isSupport(new Object[]{key, new Long(value)}, this, patchRedirect, false, "5644beb2b0e10965fcd42470b30709b8", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{key, new Long(value)}, this, patchRedirect, false, "5644beb2b0e10965fcd42470b30709b8")).booleanValue() : this.preferences.edit().putLong(key, value).commit();
    }

    public final String getString(String key, String defValue) {
        return PatchProxy.isSupport(new Object[]{key, defValue}, this, patchRedirect, false, "0231d7d3fbd034c4ffe388a3ea052aa6", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[]{key, defValue}, this, patchRedirect, false, "0231d7d3fbd034c4ffe388a3ea052aa6") : this.preferences.getString(key, defValue);
    }

    public final void putString(String key, String value) {
        if (PatchProxy.isSupport(new Object[]{key, value}, this, patchRedirect, false, "c2df95d93d55ddb26e541929fd39df2e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, value}, this, patchRedirect, false, "c2df95d93d55ddb26e541929fd39df2e");
        } else {
            // A null value passed to the editor's putString removes the key when the commit runs,
            // as SharedPreferences does for null strings.
            commitAsync(this.preferences.edit().putString(key, value));
        }
    }

    public final boolean commitString(String key, String value) {
        return PatchProxy.isSupport(new Object[]{key, value}, this, patchRedirect, false, "fe7dfabc7c44590c181716c0168a5404", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{key, value}, this, patchRedirect, false, "fe7dfabc7c44590c181716c0168a5404")).booleanValue() : this.preferences.edit().putString(key, value).commit();
    }

    public final void remove(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, patchRedirect, false, "0d726e01dae29d053843372e134af601", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key}, this, patchRedirect, false, "0d726e01dae29d053843372e134af601");
        } else {
            // apply updates memory at once, while a put of the same key that is still queued
            // commits afterwards and sets the key again.
            this.preferences.edit().remove(key).apply();
        }
    }

    // commits the editor on a background thread
    public final void commitAsync(final SharedPreferences.Editor editor) {
        // Every put method and clear route through here, so all their writes share one queue and
        // one thread.
        if (PatchProxy.isSupport(new Object[]{editor}, this, patchRedirect, false, "1cf1e029102146250063e2dde43c69e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{editor}, this, patchRedirect, false, "1cf1e029102146250063e2dde43c69e6");
        } else {
            // All async writes share one single-thread executor, so they commit in call order.
            commitExecutor.execute(new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "00f0564fce3404a12248034891768e4a", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "00f0564fce3404a12248034891768e4a");
                    } else {
                        // commit's boolean result is discarded here, so a failed background write
                        // is not reported to whoever called the put method.
                        editor.commit();
                    }
                }
            });
        }
    }

    public final void clear() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1c073ffa194fc4e6791c0ff7b7d2e620", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1c073ffa194fc4e6791c0ff7b7d2e620");
        } else {
            // Queued, so puts requested earlier commit first and are then wiped, while puts
            // requested later survive.
            commitAsync(this.preferences.edit().clear());
        }
    }

    /**
     * Public, so calling it directly skips the instance map and yields a helper that getInstance
     * will not return for that name.
     */
    public PreferenceHelper(Context context, String name) {
        if (PatchProxy.isSupport(new Object[]{context, name}, this, patchRedirect, false, "90f6b162b2ca3a778548bc63c181ede2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, name}, this, patchRedirect, false, "90f6b162b2ca3a778548bc63c181ede2");
        } else {
            // MODE_PRIVATE opens the file private to the calling app.
            this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
    }
}
