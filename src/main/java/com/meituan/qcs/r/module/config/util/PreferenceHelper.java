/*
 * Keeps one SharedPreferences file, named by prefName, in the static prefs field, which every
 * constructor call opens again through initPrefs. getInstance hands out one shared helper under
 * the class lock and builds a new one once the old one has been garbage-collected. putBoolean
 * writes synchronously, while putStringAsync fills the editor on the caller's thread and runs the
 * write task on a given executor. Each method first asks PatchProxy whether to dispatch elsewhere
 * instead of running its own body.
 */
package com.meituan.qcs.r.module.config.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class PreferenceHelper {
    /**
     * Passed to every PatchProxy.isSupport and accessDispatch call in this class.
     */
    public static ChangeQuickRedirect redirect;
    /**
     * Only prefName is ever used as a key. The weak reference lets an unused helper be collected,
     * after which getInstance builds a new one.
     */
    private static final Map<String, WeakReference<PreferenceHelper>> instances = new HashMap<>(2, 1.0f);
    private static final String prefName = "qcsrpreference";
    /**
     * Shared by all instances and replaced by each construction. Instance methods read it, so a
     * helper has opened it before any get or put runs.
     */
    public static SharedPreferences prefs;

    public PreferenceHelper(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ef44ca28ff1bba80408579ab6f44f2ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ef44ca28ff1bba80408579ab6f44f2ef");
        } else {
            // Opening prefs here means any helper returned by getInstance can read and write at
            // once.
            initPrefs(context);
        }
    }

    public static void initPrefs(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4e0d30497634db5627d6198b4d6ba38e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "4e0d30497634db5627d6198b4d6ba38e");
        } else {
            // Mode 0 is Context.MODE_PRIVATE.
            prefs = context.getSharedPreferences(prefName, 0);
        }
    }

    public final void putStringAsync(String key, String value, ExecutorService executorService) {
        Object[] objArr = {key, value, executorService};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f0414ae040b225d16aaee15d42bbd2bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f0414ae040b225d16aaee15d42bbd2bd");
            return;
        }
        // The key and value go into the editor right away on this thread. Only the ConfigWriteTask
        // built from this helper and that editor runs on the executor.
        executorService.execute(new ConfigWriteTask(this, prefs.edit().putString(key, value)));
    }

    public final String getString(String key, String defaultValue) {
        Object[] objArr = {key, null};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // Returns the stored string, or null when the key is absent.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8998935ad5080043c6b8b289dcd80a8f", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8998935ad5080043c6b8b289dcd80a8f") : prefs.getString(key, null);
    }

    public final void putBoolean(String key, boolean value) {
        // The boolean is boxed as Byte 1 or 0 to fill the dispatch argument array.
        Object[] objArr = {key, new Byte(value ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e463e99f8d1e9f5d0e9d150fac01ea6d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e463e99f8d1e9f5d0e9d150fac01ea6d");
        } else {
            // commit() blocks until the write finishes, and its boolean result is dropped.
            prefs.edit().putBoolean(key, value).commit();
        }
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        Object[] objArr = {key, new Byte((byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // Returns false when the key is absent.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cdff5c76698c9e8a3f5e1513ac0e5ec6", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cdff5c76698c9e8a3f5e1513ac0e5ec6")).booleanValue() : prefs.getBoolean(key, false);
    }

    public static PreferenceHelper getInstance(Context context) {
        PreferenceHelper preferenceHelper;
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7bf4f30b15e684c393fa210ee7019fb0", 4611686018427387904L)) {
            return (PreferenceHelper) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7bf4f30b15e684c393fa210ee7019fb0");
        }
        // The lock covers both the lookup and the creation, so concurrent callers share one
        // helper.
        synchronized (PreferenceHelper.class) {
            preferenceHelper = null;
            if (instances.containsKey(prefName) && instances.get(prefName) != null) {
                // get() on the reference returns null once the helper has been collected, which
                // sends control to the creation branch below.
                preferenceHelper = instances.get(prefName).get();
            }
            if (preferenceHelper == null) {
                preferenceHelper = new PreferenceHelper(context);
                instances.put(prefName, new WeakReference<>(preferenceHelper));
            }
        }
        return preferenceHelper;
    }
}
