/*
 * Adapts a string-only key-value store, reached through the static FileSharedPreference helpers
 * and the Context given to the constructor, to the typed ISharePreferences and PreferenceStore
 * contracts. Every typed setter turns its value into text by way of put(key, Object). Every typed
 * getter reads text back through getString and parses it, falling back to the caller's default
 * when nothing usable is stored. Each method first asks PatchProxy whether a replacement body is
 * registered in changeQuickRedirect; if so, it passes its arguments to accessDispatch and returns
 * that result instead of running the local body.
 */
package com.meituan.banma.shadow.dao;

import com.meituan.banma.base.common.sharepreferences.PreferenceStore;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class StringFileSharedPreference implements ISharePreferences, PreferenceStore {
    /**
     * Static hook checked at the start of every method in this class; when PatchProxy reports
     * support, that method's normal body is skipped entirely.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Context passed to each FileSharedPreference call; it is set only by the constructor and
     * never replaced afterwards.
     */
    private Context context;

    public StringFileSharedPreference(Context context) {
        Object[] params = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect = StringFileSharedPreference.changeQuickRedirect;
        // When a patch takes over construction, the early return skips the assignment below, so
        // context stays null for every later call on this instance.
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "707e9e526551c01e55b086f61261e383", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "707e9e526551c01e55b086f61261e383");
            return;
        }
        this.context = context;
    }

    /**
     * Common write path for the typed setters. String.valueOf turns the boxed value into text, so
     * Integer 42 is stored as "42" and Boolean true as "true". A null value becomes the
     * four-letter text "null" rather than null.
     */
    public void put(String key, Object value) {
        Object[] params = {key, value};
        ChangeQuickRedirect changeQuickRedirect = StringFileSharedPreference.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "edf83b3e85f5e48df1e2b2686816bf92", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "edf83b3e85f5e48df1e2b2686816bf92");
        } else {
            FileSharedPreference.put(this.context, key, String.valueOf(value));
        }
    }

    @Override // com.meituan.banma.shadow.dao.ISharePreferences
    public void putString(String key, String value) {
        Object[] params = {key, value};
        ChangeQuickRedirect changeQuickRedirect = StringFileSharedPreference.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "8dfa219893e34baaeb100bf332bb5519", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "8dfa219893e34baaeb100bf332bb5519");
        } else {
            // Stores the value exactly as given, without the String.valueOf step that put applies,
            // so a null string reaches the store as null.
            FileSharedPreference.put(this.context, key, value);
        }
    }

    @Override // com.meituan.banma.shadow.dao.ISharePreferences
    public String getString(String key, String defaultValue) {
        Object[] params = {key, defaultValue};
        ChangeQuickRedirect changeQuickRedirect = StringFileSharedPreference.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "8f3515780ab2201385ee4f8ac8f4fc2a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "8f3515780ab2201385ee4f8ac8f4fc2a");
        }
        String stored = FileSharedPreference.get(this.context, key);
        // Empty and null stored text both count as absent, so a key saved as "" reads back as
        // defaultValue rather than as an empty string.
        return TextUtils.isEmpty(stored) ? defaultValue : stored;
    }

    @Override // com.meituan.banma.shadow.dao.ISharePreferences
    public void putInt(String key, int value) {
        Object[] params = {key, Integer.valueOf(value)};
        ChangeQuickRedirect changeQuickRedirect = StringFileSharedPreference.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "d0f965da36275dfd57ccb1c37917abac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "d0f965da36275dfd57ccb1c37917abac");
        } else {
            // Boxing to Integer sends the value through put, so it is stored as its decimal text,
            // for example -5 as "-5".
            put(key, Integer.valueOf(value));
        }
    }

    @Override // com.meituan.banma.shadow.dao.ISharePreferences
    public int getInt(String key, int defaultValue) {
        Object[] params = {key, Integer.valueOf(defaultValue)};
        ChangeQuickRedirect changeQuickRedirect = StringFileSharedPreference.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "e0cfcbe4e302b3228e248cd9418f1c14", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "e0cfcbe4e302b3228e248cd9418f1c14")).intValue();
        }
        try {
            // Passing "" as the default means a missing key yields "", which Integer.valueOf
            // rejects with NumberFormatException. Missing keys and non-numeric text therefore both
            // end at defaultValue: stored "17" gives 17, while "abc" or "3.5" gives defaultValue.
            return Integer.valueOf(getString(key, "")).intValue();
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    @Override // com.meituan.banma.shadow.dao.ISharePreferences
    public void putLong(String key, long value) {
        Object[] params = {key, new Long(value)};
        ChangeQuickRedirect changeQuickRedirect = StringFileSharedPreference.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "dd8fe2fc7ff5067d195093aa88e0b6a0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "dd8fe2fc7ff5067d195093aa88e0b6a0");
        } else {
            put(key, Long.valueOf(value));
        }
    }

    @Override // com.meituan.banma.shadow.dao.ISharePreferences
    public long getLong(String key, long defaultValue) {
        Object[] params = {key, new Long(defaultValue)};
        ChangeQuickRedirect changeQuickRedirect = StringFileSharedPreference.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "df0b79a2a126092a8f5ce67ba924befe", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "df0b79a2a126092a8f5ce67ba924befe")).longValue();
        }
        try {
            // Same parsing as getInt but over the long range, so stored "9000000000" parses here
            // even though getInt would return its default for that text.
            return Long.valueOf(getString(key, "")).longValue();
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    @Override // com.meituan.banma.shadow.dao.ISharePreferences
    public void putFloat(String key, float value) {
        Object[] params = {key, Float.valueOf(value)};
        ChangeQuickRedirect changeQuickRedirect = StringFileSharedPreference.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "194d8365b7269ede8c0b1bdd90fe7206", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "194d8365b7269ede8c0b1bdd90fe7206");
        } else {
            // Stored through put as Float text, so 1.5f becomes "1.5".
            put(key, Float.valueOf(value));
        }
    }

    @Override // com.meituan.banma.shadow.dao.ISharePreferences
    public float getFloat(String key, float defaultValue) {
        Object[] params = {key, Float.valueOf(defaultValue)};
        ChangeQuickRedirect changeQuickRedirect = StringFileSharedPreference.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "f42b6a262639bb07a444a675e7de1271", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "f42b6a262639bb07a444a675e7de1271")).floatValue();
        }
        try {
            // Float.valueOf accepts text such as "1.5", "2" or "NaN", so values written by putInt
            // or putLong can also be read back here as floats.
            return Float.valueOf(getString(key, "")).floatValue();
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    @Override // com.meituan.banma.shadow.dao.ISharePreferences
    public void putBoolean(String key, boolean value) {
        // The boolean is boxed as Byte 1 or 0 only for the patch dispatch array; on the normal
        // path it is stored as "true" or "false".
        Object[] params = {key, Byte.valueOf(value ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = StringFileSharedPreference.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "a779375d30689060fe8ebc1ba0334b26", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "a779375d30689060fe8ebc1ba0334b26");
        } else {
            put(key, Boolean.valueOf(value));
        }
    }

    @Override // com.meituan.banma.shadow.dao.ISharePreferences
    public boolean getBoolean(String key, boolean defaultValue) {
        Object[] params = {key, Byte.valueOf(defaultValue ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = StringFileSharedPreference.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "d157b9b79c7fcf7090d2d957f2303551", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "d157b9b79c7fcf7090d2d957f2303551")).booleanValue();
        }
        try {
            String string = getString(key, "");
            // Empty text gives defaultValue. Any other text is true only when it equals "true"
            // ignoring case, so "TRUE" reads as true and "1" or "yes" read as false.
            return TextUtils.isEmpty(string) ? defaultValue : Boolean.valueOf(string).booleanValue();
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    @Override // com.meituan.banma.shadow.dao.ISharePreferences
    public void remove(String key) {
        Object[] params = {key};
        ChangeQuickRedirect changeQuickRedirect = StringFileSharedPreference.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "685a632ece5357a49c732b52229c4814", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "685a632ece5357a49c732b52229c4814");
        } else {
            // Removal goes straight to the helper by key, with no typed conversion involved.
            FileSharedPreference.delete(this.context, key);
        }
    }

    @Override // com.meituan.banma.shadow.dao.ISharePreferences
    public boolean contains(String key) {
        Object[] params = {key};
        ChangeQuickRedirect changeQuickRedirect = StringFileSharedPreference.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "ad4766def906bd6fbcd32eb8e0a21b14", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "ad4766def906bd6fbcd32eb8e0a21b14")).booleanValue();
        }
        // Presence is decided by FileSharedPreference.exist, not by getString's empty-text rule.
        return FileSharedPreference.exist(this.context, key);
    }
}
