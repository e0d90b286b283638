/*
 * Presents a LocateStorageCenter as a SharedPreferences, so code written against the Android
 * preferences API can read and write it. Each getter passes its key and default to a method of the
 * wrapped center and returns that result unchanged. The editor that edit() returns forwards each
 * put, remove and clear call at once instead of batching them. Change listeners are not supported.
 */
package com.meituan.android.common.locate.util;

import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.meituan.android.cipstorage.LocateStorageCenter;

import java.util.Map;
import java.util.Set;

public class CIPStorageCenterAdapater implements SharedPreferences {

    /**
     * Every read and write goes through this one instance and nothing is cached here, so each call
     * sees the center's state at that moment.
     */
    private LocateStorageCenter cipStorageCenter;

    public CIPStorageCenterAdapater(LocateStorageCenter cipStorageCenter) {
        this.cipStorageCenter = cipStorageCenter;
    }

    @Override
    public Map<String, ?> getAll() {
        return cipStorageCenter.a();
    }

    @Nullable
    @Override
    public String getString(String key, @Nullable String defValue) {
        return cipStorageCenter.b(key, defValue);
    }

    @Nullable
    @Override
    public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
        return cipStorageCenter.b(key, defValues);
    }

    @Override
    public int getInt(String key, int defValue) {
        return cipStorageCenter.b(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        return cipStorageCenter.b(key, defValue);
    }

    @Override
    public float getFloat(String key, float defValue) {
        return cipStorageCenter.b(key, defValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return cipStorageCenter.b(key, defValue);
    }

    @Override
    public boolean contains(String key) {
        return cipStorageCenter.a(key);
    }

    @Override
    public Editor edit() {
        // A new editor on each call costs little because it holds no pending changes, and every
        // editor writes through the same wrapped center.
        return new EditorImpl();
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        // Callers that register a listener must expect this exception, because this adapter has no
        // change notification.
        throw new UnsupportedOperationException();
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException();
    }

    /**
     * Writes go straight to the storage center, so commit and apply have nothing left to do.
     */
    public class EditorImpl implements Editor {
        @Override
        public Editor putString(String key, @Nullable String value) {
            // The value is stored immediately, before commit or apply, so an editor that is filled
            // in and then dropped has still changed the stored data.
            cipStorageCenter.a(key, value);
            return this;
        }

        @Override
        public Editor putStringSet(String key, @Nullable Set<String> values) {
            cipStorageCenter.a(key, values);
            return this;
        }

        @Override
        public Editor putInt(String key, int value) {
            cipStorageCenter.a(key, value);
            return this;
        }

        @Override
        public Editor putLong(String key, long value) {
            cipStorageCenter.a(key, value);
            return this;
        }

        @Override
        public Editor putFloat(String key, float value) {
            cipStorageCenter.a(key, value);
            return this;
        }

        @Override
        public Editor putBoolean(String key, boolean value) {
            cipStorageCenter.a(key, value);
            return this;
        }

        @Override
        public Editor remove(String key) {
            cipStorageCenter.b(key);
            return this;
        }

        @Override
        public Editor clear() {
            cipStorageCenter.c();
            return this;
        }

        @Override
        public boolean commit() {
            // Returns true whatever the earlier forwarded writes did, because there is no buffered
            // state left to flush.
            return true;
        }

        @Override
        public void apply() {
        }
    }
}
