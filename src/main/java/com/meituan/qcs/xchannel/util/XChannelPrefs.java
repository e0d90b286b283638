/*
 * Singleton wrapper over one private SharedPreferences file named qcsc_xchannel_sp. init must run
 * with a Context before anything persists: until then preferences is null, put calls are silently
 * dropped and get calls return the caller's default. Each put opens its own editor and commits
 * right away, so it writes synchronously. Every method first checks PatchProxy for a registered
 * replacement.
 */
package com.meituan.qcs.xchannel.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class XChannelPrefs {
    /**
     * Created by the first getInstance call and reused for every later call.
     */
    private static XChannelPrefs instance;
    /**
     * Public and null until init runs; each get and put checks it before use.
     */
    public SharedPreferences preferences;
    /**
     * Instance methods pass this and false to PatchProxy where the static getInstance passes null
     * and true.
     */
    public static ChangeQuickRedirect patchRedirect;

    public static XChannelPrefs getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "488a2d1e605753aa06f3ede215dae2ac", 4611686018427387904L)) {
            // When patched, the dispatched result is cast and returned instead of the shared
            // instance.
            return (XChannelPrefs) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "488a2d1e605753aa06f3ede215dae2ac");
        }
        if (instance == null) {
            instance = new XChannelPrefs();
        }
        return instance;
    }

    public final void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "0b8c1450982267129d78b3097076c0ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "0b8c1450982267129d78b3097076c0ac");
        } else {
            // Calling init again replaces the handle with one from the new context but keeps the
            // same file name and mode.
            this.preferences = context.getSharedPreferences("qcsc_xchannel_sp", Context.MODE_PRIVATE);
        }
    }

    public final void putBoolean(String key, boolean value) {
        // The boolean is boxed as a Byte for the patch lookup, 1 for true and 0 for false; the
        // unpatched write still stores the real boolean.
        if (PatchProxy.isSupport(new Object[]{key, Byte.valueOf(value ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "f4c60775ea61391e0f4ba894e1d77ff1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, Byte.valueOf(value ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "f4c60775ea61391e0f4ba894e1d77ff1");
        } else if (this.preferences != null) {
            // commit writes synchronously before returning, so a value written here can be read
            // back on the very next get.
            this.preferences.edit().putBoolean(key, value).commit();
        }
    }

    public final void putInt(String key, int value) {
        if (PatchProxy.isSupport(new Object[]{key, Integer.valueOf(value)}, this, patchRedirect, false, "4c75370506664f29a112260e2181d5f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, Integer.valueOf(value)}, this, patchRedirect, false, "4c75370506664f29a112260e2181d5f1");
        } else if (this.preferences != null) {
            this.preferences.edit().putInt(key, value).commit();
        }
    }

    public final void putString(String key, String value) {
        if (PatchProxy.isSupport(new Object[]{key, value}, this, patchRedirect, false, "61eb93b828b0ed38329498cd46848002", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, value}, this, patchRedirect, false, "61eb93b828b0ed38329498cd46848002");
        } else if (this.preferences != null) {
            this.preferences.edit().putString(key, value).commit();
        }
    }

    public final int getInt(String key, int defValue) {
        if (PatchProxy.isSupport(new Object[]{key, Integer.valueOf(defValue)}, this, patchRedirect, false, "a2c2bfa9c60e14016f345b0f141593c9", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{key, Integer.valueOf(defValue)}, this, patchRedirect, false, "a2c2bfa9c60e14016f345b0f141593c9")).intValue();
        }
        // defValue covers both an uninitialised wrapper and a missing key, so getInt("k", 5)
        // before init gives 5.
        return this.preferences != null ? this.preferences.getInt(key, defValue) : defValue;
    }

    public final boolean getBoolean(String key, boolean defValue) {
        if (PatchProxy.isSupport(new Object[]{key, Byte.valueOf(defValue ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "edb343fea9ce490f3235d227f2841a22", 4611686018427387904L)) {
            // The patched path unboxes a Boolean result, even though the argument was boxed as a
            // Byte.
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{key, Byte.valueOf(defValue ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "edb343fea9ce490f3235d227f2841a22")).booleanValue();
        }
        return this.preferences != null ? this.preferences.getBoolean(key, defValue) : defValue;
    }

    public final String getString(String key, String defValue) {
        if (PatchProxy.isSupport(new Object[]{key, defValue}, this, patchRedirect, false, "94805c882ad2afab80965591fc25c35d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{key, defValue}, this, patchRedirect, false, "94805c882ad2afab80965591fc25c35d");
        }
        // A null defValue can come back as null, either before init or when the key is absent.
        return this.preferences != null ? this.preferences.getString(key, defValue) : defValue;
    }
}
