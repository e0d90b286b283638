package com.meituan.android.cipstorage;

import android.content.Context;

import java.io.File;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The storage entry of the location code. Statics: {@code a(context, channel,
 * processMode)} gives the channel's storage, {@code a(context, channel, path, mode)} a directory of
 * it. Instance methods: {@code a()} all values, {@code b(key, default)} reads, {@code a(key)}
 * contains, {@code a(key, value)} writes, {@code b(key)} removes, {@code c()} clears.
 */
public final class LocateStorageCenter extends CipStorage {

    private static final Map<String, LocateStorageCenter> instances = new ConcurrentHashMap<>();

    private LocateStorageCenter(Context context, String channel, int processMode) {
        super(context, channel, processMode);
    }

    public static LocateStorageCenter a(Context context, String channel, int processMode) {
        LocateStorageCenter storage = instances.get(channel);
        if (storage == null) {
            storage = new LocateStorageCenter(appContextOf(context), channel, processMode);
            LocateStorageCenter existing = ((ConcurrentHashMap<String, LocateStorageCenter>) instances).putIfAbsent(channel, storage);
            if (existing != null) {
                storage = existing;
            }
        }
        return storage;
    }

    /** The directory {@code path} of {@code channel}, made if missing. */
    public static File a(Context context, String channel, String path, LocateStorageMode mode) {
        return getDirectory(context, channel, path, mode);
    }

    public Map<String, ?> a() {
        return getAll();
    }

    public boolean a(String key) {
        return contains(key);
    }

    public String b(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public Set<String> b(String key, Set<String> defaultValue) {
        return getStringSet(key, defaultValue);
    }

    public int b(String key, int defaultValue) {
        return getInt(key, defaultValue);
    }

    public long b(String key, long defaultValue) {
        return getLong(key, defaultValue);
    }

    public float b(String key, float defaultValue) {
        return getFloat(key, defaultValue);
    }

    public boolean b(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    public boolean a(String key, String value) {
        return setString(key, value);
    }

    public boolean a(String key, Set<String> value) {
        return setStringSet(key, value);
    }

    public boolean a(String key, int value) {
        return setInt(key, value);
    }

    public boolean a(String key, long value) {
        return setLong(key, value);
    }

    public boolean a(String key, float value) {
        return setFloat(key, value);
    }

    public boolean a(String key, boolean value) {
        return setBoolean(key, value);
    }

    public boolean b(String key) {
        return remove(key);
    }

    public boolean c() {
        return clear();
    }
}
