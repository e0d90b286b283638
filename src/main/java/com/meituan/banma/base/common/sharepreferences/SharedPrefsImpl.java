/*
 * Stores key-value settings in one platform SharedPreferences file, opened in the constructor and
 * kept in prefs for every later call. Each getter passes the key and the caller's default straight
 * to the matching platform getter. Each setter opens a fresh editor and commits it synchronously,
 * so the value is on disk before the call returns. Every method first asks PatchProxy whether the
 * call is supported; if so, the result comes from accessDispatch and prefs is not touched.
 */
package com.meituan.banma.base.common.sharepreferences;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SharedPrefsImpl implements PreferenceStore {
    /**
     * Static and shared by all instances; each method passes it to PatchProxy with its boxed
     * arguments and a per-method identifier string to decide whether to skip the local body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only in the constructor; every getter and setter works through this one handle.
     */
    private SharedPreferences prefs;

    public SharedPrefsImpl(Context context, String str, int i) {
        // Arguments are boxed in declaration order so they can be forwarded unchanged to
        // accessDispatch.
        Object[] objArr = {context, str, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = SharedPrefsImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2dc36605f4f1f2a26bd549d56258a259", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2dc36605f4f1f2a26bd549d56258a259");
            return;
        }
        // str names the preferences file and i is the mode, passed through as-is. Within a process
        // the platform hands back the same shared instance for the same name, so several
        // SharedPrefsImpl objects on one name see each other's writes.
        this.prefs = context.getSharedPreferences(str, i);
    }

    /**
     * commit() blocks the calling thread until the write finishes, and its boolean success result
     * is not passed back to the caller. ApplySharedPref is suppressed because commit is used in
     * place of apply.
     */
    @Override
    @SuppressLint({"ApplySharedPref"})
    public final void putString(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect = SharedPrefsImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8c8769052f3d62f9e8962f38272d1a70", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8c8769052f3d62f9e8962f38272d1a70");
        } else {
            // A null str2 removes the key, because SharedPreferences.Editor treats a null string
            // value that way.
            this.prefs.edit().putString(str, str2).commit();
        }
    }

    /**
     * str2 is returned only when the key is absent. A key stored under another type makes the
     * platform getter throw ClassCastException, and the same holds for the other getters here.
     */
    @Override
    public final String getString(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect = SharedPrefsImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "614ff5a9fae50d27abd120b2e5b0426a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "614ff5a9fae50d27abd120b2e5b0426a");
        }
        return this.prefs.getString(str, str2);
    }

    @Override
    @SuppressLint({"ApplySharedPref"})
    public final void putInt(String str, int i) {
        Object[] objArr = {str, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = SharedPrefsImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1c495884a77f80848ae863ad96f84fb7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1c495884a77f80848ae863ad96f84fb7");
        } else {
            // Each put uses its own editor and commit, so storing three values costs three
            // separate disk writes.
            this.prefs.edit().putInt(str, i).commit();
        }
    }

    /**
     * Returns i when the key is missing.
     */
    @Override
    public final int getInt(String str, int i) {
        Object[] objArr = {str, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = SharedPrefsImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8157ce5ee137df7dbd1b91cb92c144ba", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8157ce5ee137df7dbd1b91cb92c144ba")).intValue();
        }
        return this.prefs.getInt(str, i);
    }

    @Override
    @SuppressLint({"ApplySharedPref"})
    public final void putLong(String str, long j) {
        Object[] objArr = {str, Long.valueOf(j)};
        ChangeQuickRedirect changeQuickRedirect = SharedPrefsImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e6a7a2bbed40ba1bbd2347264867ebf4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e6a7a2bbed40ba1bbd2347264867ebf4");
        } else {
            this.prefs.edit().putLong(str, j).commit();
        }
    }

    /**
     * Returns j when the key is missing; a value stored with putInt under the same key is not
     * widened and fails the type check instead.
     */
    @Override
    public final long getLong(String str, long j) {
        Object[] objArr = {str, Long.valueOf(j)};
        ChangeQuickRedirect changeQuickRedirect = SharedPrefsImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3df489c0a2627c211377904a6d818382", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3df489c0a2627c211377904a6d818382")).longValue();
        }
        return this.prefs.getLong(str, j);
    }

    @Override
    @SuppressLint({"ApplySharedPref"})
    public final void putBoolean(String str, boolean z) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, only in the dispatch
        // argument array; prefs still receives z itself.
        Object[] objArr = {str, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = SharedPrefsImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "041136ea0500649fd29d74fff0fedf08", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "041136ea0500649fd29d74fff0fedf08");
        } else {
            this.prefs.edit().putBoolean(str, z).commit();
        }
    }

    @Override
    public final boolean getBoolean(String str, boolean z) {
        // Same Byte packing as putBoolean; the platform getter gets z unchanged as the default.
        Object[] objArr = {str, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = SharedPrefsImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bba0aec3cd6e56e979abfce3fdde7548", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bba0aec3cd6e56e979abfce3fdde7548")).booleanValue();
        }
        return this.prefs.getBoolean(str, z);
    }

    /**
     * Returns f when the key is missing.
     */
    @Override
    public final float getFloat(String str, float f) {
        Object[] objArr = {str, Float.valueOf(f)};
        ChangeQuickRedirect changeQuickRedirect = SharedPrefsImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "05d53a2176496a70aa7055c3876ac42d", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "05d53a2176496a70aa7055c3876ac42d")).floatValue();
        }
        return this.prefs.getFloat(str, f);
    }

    @Override
    @SuppressLint({"ApplySharedPref"})
    public final void putFloat(String str, float f) {
        Object[] objArr = {str, Float.valueOf(f)};
        ChangeQuickRedirect changeQuickRedirect = SharedPrefsImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0a82b30e489cd1c234d9487552ddf269", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0a82b30e489cd1c234d9487552ddf269");
        } else {
            this.prefs.edit().putFloat(str, f).commit();
        }
    }

    @Override
    public final boolean contains(String str) {
        return false;
    }

    /**
     * Removing a key that is not present still runs a commit and leaves the file unchanged.
     */
    @Override
    @SuppressLint({"ApplySharedPref"})
    public final void remove(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = SharedPrefsImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d17ab8b5bbcd257ce38d1f396751bcf2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d17ab8b5bbcd257ce38d1f396751bcf2");
        } else {
            this.prefs.edit().remove(str).commit();
        }
    }
}
