package com.meituan.android.cipstorage;

import android.content.Context;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Records which directories each channel owns (by mode), so that storage housekeeping knows what
 * belongs to whom; {@link #create} ties a setup to one storage.
 */
public final class CipStorageSetup {

    private static final Map<String, Set<String>> registered = new ConcurrentHashMap<>();

    private final CipStorage storage;

    private CipStorageSetup(CipStorage storage) {
        this.storage = storage;
    }

    public static CipStorageSetup create(CipStorage storage) {
        if (storage == null) {
            throw new NullPointerException("storage == null");
        }
        return new CipStorageSetup(storage);
    }

    public CipStorage getStorage() {
        return storage;
    }

    /** Records {@code path} as a directory of {@code channel} in {@code mode}. */
    public static void register(Context context, String channel, CipStorageMode mode, String path) {
        CipStorage.appContextOf(context);
        if (channel == null || path == null) {
            return;
        }
        String key = channel + "/" + (mode == null ? CipStorageMode.DEFAULT : mode);
        Set<String> paths = registered.get(key);
        if (paths == null) {
            paths = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
            Set<String> existing = ((ConcurrentHashMap<String, Set<String>>) registered).putIfAbsent(key, paths);
            if (existing != null) {
                paths = existing;
            }
        }
        paths.add(path);
    }

    public static void registerPath(Context context, String channel, CipStorageMode mode, String path) {
        register(context, channel, mode, path);
    }

    /** The directories recorded for {@code channel} in {@code mode}. */
    public static Set<String> registeredPaths(String channel, CipStorageMode mode) {
        Set<String> paths = registered.get(channel + "/" + (mode == null ? CipStorageMode.DEFAULT : mode));
        return paths == null ? Collections.<String>emptySet() : Collections.unmodifiableSet(paths);
    }
}
