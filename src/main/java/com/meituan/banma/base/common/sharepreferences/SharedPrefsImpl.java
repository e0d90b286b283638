/*
 * Wraps one named Android SharedPreferences file behind the PreferenceStore interface. It reads
 * typed values with caller-supplied defaults and writes each value with its own synchronous
 * commit. The constructor opens the file once, and every getter and setter then goes through the
 * single prefs field. Each method except contains first builds an argument array and asks
 * PatchProxy.isSupport whether to hand the call to PatchProxy.accessDispatch. When that reports
 * true, the dispatched result is used and the local body is skipped.
 */
package com.meituan.banma.base.common.sharepreferences;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SharedPrefsImpl implements PreferenceStore {
    /**
     * Static hook shared by all instances. It is read fresh at the start of each guarded method
     * and passed to PatchProxy together with that method's packed arguments.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Backing store opened in the constructor, and the only path for reads and writes. The Android
     * framework returns the same SharedPreferences object for the same name within a process, so
     * two SharedPrefsImpl built with one name see each other's writes.
     */
    private SharedPreferences prefs;

    /**
     * name selects the preferences file, and mode is passed unchanged to
     * Context.getSharedPreferences. The context is used only here and is not stored in any field.
     */
    public SharedPrefsImpl(Context context, String name, int mode) {
        // Arguments are packed in declaration order, with mode boxed as an Integer, so the
        // dispatch target receives the same values the constructor got.
        Object[] objArr = {context, name, Integer.valueOf(mode)};
        ChangeQuickRedirect changeQuickRedirect = SharedPrefsImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2dc36605f4f1f2a26bd549d56258a259", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2dc36605f4f1f2a26bd549d56258a259");
            return;
        }
        this.prefs = context.getSharedPreferences(name, mode);
    }

    @Override
    @SuppressLint({"ApplySharedPref"})
    public final void putString(String key, String value) {
        // A null value removes the key, because SharedPreferences.Editor treats putString with
        // null as a removal; a later getString then returns its defaultValue.
        Object[] objArr = {key, value};
        ChangeQuickRedirect changeQuickRedirect = SharedPrefsImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8c8769052f3d62f9e8962f38272d1a70", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8c8769052f3d62f9e8962f38272d1a70");
        } else {
            // Each put opens a fresh Editor and calls commit, which writes to disk on the calling
            // thread before returning; the SuppressLint silences the lint advice to use apply. The
            // boolean result of commit is dropped, so a failed write is not reported. Writing
            // several keys costs one commit per key.
            this.prefs.edit().putString(key, value).commit();
        }
    }

    @Override
    public final String getString(String key, String defaultValue) {
        Object[] objArr = {key, defaultValue};
        ChangeQuickRedirect changeQuickRedirect = SharedPrefsImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "614ff5a9fae50d27abd120b2e5b0426a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "614ff5a9fae50d27abd120b2e5b0426a");
        }
        // defaultValue is returned when the key is absent. SharedPreferences throws ClassCastException if
        // the key holds a non-String value.
        return this.prefs.getString(key, defaultValue);
    }

    @Override
    @SuppressLint({"ApplySharedPref"})
    public final void putInt(String key, int value) {
        Object[] objArr = {key, Integer.valueOf(value)};
        ChangeQuickRedirect changeQuickRedirect = SharedPrefsImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1c495884a77f80848ae863ad96f84fb7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1c495884a77f80848ae863ad96f84fb7");
        } else {
            // Stored as an int, so reading the same key later with getLong, getString or getFloat
            // throws ClassCastException instead of converting.
            this.prefs.edit().putInt(key, value).commit();
        }
    }

    @Override
    public final int getInt(String key, int defaultValue) {
        Object[] objArr = {key, Integer.valueOf(defaultValue)};
        ChangeQuickRedirect changeQuickRedirect = SharedPrefsImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8157ce5ee137df7dbd1b91cb92c144ba", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8157ce5ee137df7dbd1b91cb92c144ba")).intValue();
        }
        // defaultValue is the default for a missing key. A key stored with another type throws
        // ClassCastException rather than returning defaultValue.
        return this.prefs.getInt(key, defaultValue);
    }

    @Override
    @SuppressLint({"ApplySharedPref"})
    public final void putLong(String key, long value) {
        Object[] objArr = {key, Long.valueOf(value)};
        ChangeQuickRedirect changeQuickRedirect = SharedPrefsImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e6a7a2bbed40ba1bbd2347264867ebf4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e6a7a2bbed40ba1bbd2347264867ebf4");
        } else {
            this.prefs.edit().putLong(key, value).commit();
        }
    }

    @Override
    public final long getLong(String key, long defaultValue) {
        Object[] objArr = {key, Long.valueOf(defaultValue)};
        ChangeQuickRedirect changeQuickRedirect = SharedPrefsImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3df489c0a2627c211377904a6d818382", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3df489c0a2627c211377904a6d818382")).longValue();
        }
        // defaultValue comes back only when the key is absent. A key written by putInt, for
        // example with value 5, holds an Integer and makes this call throw ClassCastException
        // rather than widen to 5L.
        return this.prefs.getLong(key, defaultValue);
    }

    @Override
    @SuppressLint({"ApplySharedPref"})
    public final void putBoolean(String key, boolean value) {
        // The boolean is boxed as a Byte, 1 or 0, only for the dispatch argument array. The real
        // write still uses value.
        Object[] objArr = {key, Byte.valueOf(value ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = SharedPrefsImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "041136ea0500649fd29d74fff0fedf08", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "041136ea0500649fd29d74fff0fedf08");
        } else {
            this.prefs.edit().putBoolean(key, value).commit();
        }
    }

    @Override
    public final boolean getBoolean(String key, boolean defaultValue) {
        // As in putBoolean, defaultValue true becomes Byte 1 and false becomes Byte 0, in the
        // dispatch array only.
        Object[] objArr = {key, Byte.valueOf(defaultValue ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = SharedPrefsImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bba0aec3cd6e56e979abfce3fdde7548", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bba0aec3cd6e56e979abfce3fdde7548")).booleanValue();
        }
        // defaultValue is returned when the key is missing.
        return this.prefs.getBoolean(key, defaultValue);
    }

    @Override
    public final float getFloat(String key, float defaultValue) {
        Object[] objArr = {key, Float.valueOf(defaultValue)};
        ChangeQuickRedirect changeQuickRedirect = SharedPrefsImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "05d53a2176496a70aa7055c3876ac42d", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "05d53a2176496a70aa7055c3876ac42d")).floatValue();
        }
        // defaultValue is the default for a missing key.
        return this.prefs.getFloat(key, defaultValue);
    }

    @Override
    @SuppressLint({"ApplySharedPref"})
    public final void putFloat(String key, float value) {
        Object[] objArr = {key, Float.valueOf(value)};
        ChangeQuickRedirect changeQuickRedirect = SharedPrefsImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0a82b30e489cd1c234d9487552ddf269", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0a82b30e489cd1c234d9487552ddf269");
        } else {
            // Kept as a float, not a double: a value such as 0.1 reads back through getFloat as
            // the nearest float, and reading the key with getInt or getLong throws
            // ClassCastException.
            this.prefs.edit().putFloat(key, value).commit();
        }
    }

    @Override
    public final boolean contains(String key) {
        return false;
    }

    @Override
    @SuppressLint({"ApplySharedPref"})
    public final void remove(String key) {
        Object[] objArr = {key};
        ChangeQuickRedirect changeQuickRedirect = SharedPrefsImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d17ab8b5bbcd257ce38d1f396751bcf2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d17ab8b5bbcd257ce38d1f396751bcf2");
        } else {
            // Removing a key that is not present still runs a commit and leaves the file's
            // contents as they were. Afterwards every getter returns its defaultValue for that
            // key.
            this.prefs.edit().remove(key).commit();
        }
    }
}
