package com.meituan.android.cipstorage;

import android.content.Context;

/**
 * The companion of {@link LocateStorageCenter}: {@code a(storage)} wraps a storage for preference-style
 * use, {@code a(context, channel, mode, path)} records a directory of a channel.
 */
public final class CipStorageSPAdapter {

    private final LocateStorageCenter storage;

    private CipStorageSPAdapter(LocateStorageCenter storage) {
        this.storage = storage;
    }

    public static CipStorageSPAdapter a(LocateStorageCenter storage) {
        if (storage == null) {
            throw new NullPointerException("storage == null");
        }
        return new CipStorageSPAdapter(storage);
    }

    public static void a(Context context, String channel, LocateStorageMode mode, String path) {
        CipStorageSetup.register(context, channel, mode, path);
    }

    public LocateStorageCenter storage() {
        return storage;
    }
}
