package com.meituan.android.cipstorage;

import android.content.Context;

import java.io.File;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The storage entry many callers use. Statics: {@code a(context)} takes the context,
 * {@code a(context, channel, processMode)} gives the channel's storage, and the file helpers give
 * directories/files of a channel ({@code a}: internal, {@code b}: external, {@code c}: internal
 * directory). Instance methods: {@code a(key, value[, mode])} writes, {@code b(key, default[, mode])}
 * reads, {@code b()} all values, {@code a(key)} contains, {@code b(key)} removes, {@code c()} clears.
 */
public final class CipStorageCenter extends CipStorage {

    private static final Map<String, CipStorageCenter> instances = new ConcurrentHashMap<>();

    private CipStorageCenter(Context context, String channel, int processMode) {
        super(context, channel, processMode);
    }

    public static void a(Context context) {
        appContextOf(context);
    }

    public static CipStorageCenter a(Context context, String channel, int processMode) {
        CipStorageCenter storage = instances.get(channel);
        if (storage == null) {
            storage = new CipStorageCenter(appContextOf(context), channel, processMode);
            CipStorageCenter existing = ((ConcurrentHashMap<String, CipStorageCenter>) instances).putIfAbsent(channel, storage);
            if (existing != null) {
                storage = existing;
            }
        }
        return storage;
    }

    // ---- files

    /** The internal file {@code path} of {@code channel} (its parent directory made if missing). */
    public static File a(Context context, String channel, String path, CipStorageCenterMode mode) {
        return fileIn(getDirectory(context, channel, "", mode), path);
    }

    public static File a(Context context, String channel, String path) {
        return a(context, channel, path, CipStorageCenterMode.DEFAULT);
    }

    /** The external file {@code path} of {@code channel}; internal when there is no external storage. */
    public static File b(Context context, String channel, String path, CipStorageCenterMode mode) {
        Context app = appContextOf(context);
        File base = mode != null && mode.cache ? app.getExternalCacheDir() : app.getExternalFilesDir(null);
        if (base == null) {
            return a(context, channel, path, mode);
        }
        File dir = new File(new File(base, DIR), channel == null ? "" : channel);
        return fileIn(dir, path);
    }

    public static File b(Context context, String channel, String path) {
        return b(context, channel, path, CipStorageCenterMode.DEFAULT);
    }

    /** The internal directory {@code path} of {@code channel}, made if missing. */
    public static File c(Context context, String channel, String path) {
        return getDirectory(context, channel, path, CipStorageMode.DEFAULT);
    }

    private static File fileIn(File dir, String path) {
        File file = new File(dir, path == null ? "" : path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file;
    }

    // ---- writes

    public boolean a(String key, String value) {
        return setString(key, value);
    }

    public boolean a(String key, String value, CipStorageCenterMode mode) {
        return setString(key, value, mode);
    }

    public boolean a(String key, int value) {
        return setInt(key, value);
    }

    public boolean a(String key, int value, CipStorageCenterMode mode) {
        return setInt(key, value, mode);
    }

    public boolean a(String key, long value) {
        return setLong(key, value);
    }

    public boolean a(String key, long value, CipStorageCenterMode mode) {
        return setLong(key, value, mode);
    }

    public boolean a(String key, boolean value) {
        return setBoolean(key, value);
    }

    public boolean a(String key, boolean value, CipStorageCenterMode mode) {
        return setBoolean(key, value, mode);
    }

    public boolean a(String key, float value) {
        return setFloat(key, value);
    }

    public boolean a(String key, float value, CipStorageCenterMode mode) {
        return setFloat(key, value, mode);
    }

    public boolean a(String key, double value) {
        return setDouble(key, value);
    }

    public boolean a(String key, Set<String> value) {
        return setStringSet(key, value);
    }

    public boolean a(String key, Set<String> value, CipStorageCenterMode mode) {
        return setStringSet(key, value, mode);
    }

    // ---- reads

    public String b(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public String b(String key, String defaultValue, CipStorageCenterMode mode) {
        return getString(key, defaultValue, mode);
    }

    public int b(String key, int defaultValue) {
        return getInt(key, defaultValue);
    }

    public int b(String key, int defaultValue, CipStorageCenterMode mode) {
        return getInt(key, defaultValue, mode);
    }

    public long b(String key, long defaultValue) {
        return getLong(key, defaultValue);
    }

    public long b(String key, long defaultValue, CipStorageCenterMode mode) {
        return getLong(key, defaultValue, mode);
    }

    public boolean b(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    public boolean b(String key, boolean defaultValue, CipStorageCenterMode mode) {
        return getBoolean(key, defaultValue, mode);
    }

    public float b(String key, float defaultValue) {
        return getFloat(key, defaultValue);
    }

    public float b(String key, float defaultValue, CipStorageCenterMode mode) {
        return getFloat(key, defaultValue, mode);
    }

    public double b(String key, double defaultValue) {
        return getDouble(key, defaultValue);
    }

    public Set<String> b(String key, Set<String> defaultValue) {
        return getStringSet(key, defaultValue);
    }

    public Map<String, ?> b() {
        return getAll();
    }

    public boolean a(String key) {
        return contains(key);
    }

    public boolean b(String key) {
        return remove(key);
    }

    public boolean c() {
        return clear();
    }
}
