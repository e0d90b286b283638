/*
 * Wraps one CipStorageCenter store named qcsc_ultr_receive_sp behind a lazily created singleton,
 * giving string, boolean and int put and get in DEFAULT mode. init must run first: until then
 * storage is null, so every put is dropped and every get returns the caller's default.
 */
package com.meituan.qcs.ultrasonic.receiver;

import android.content.Context;

import com.meituan.android.cipstorage.CipStorageCenter;
import com.meituan.android.cipstorage.CipStorageCenterMode;

/**
 * @des 本地存储类
 */
public final class ReceiverStorage {

    /**
     * Assigned only by init; each accessor checks it for null.
     */
    CipStorageCenter storage;

    private static ReceiverStorage instance;

    public static ReceiverStorage getInstance() {
        // Created on the first call with no locking.
        if (instance == null) {
            instance = new ReceiverStorage();
        }

        return instance;
    }

    public final void init(Context context) {
        // Calling init again replaces the field with a new store for the given context.
        storage = CipStorageCenter.a(context, "qcsc_ultr_receive_sp", 1);
    }

    public final void putString(String key, String value) {
        if (storage != null) {
            storage.a(key, value, CipStorageCenterMode.DEFAULT);
        }
    }

    public final void putBoolean(String key, boolean value) {
        if (storage != null) {
            storage.a(key, value, CipStorageCenterMode.DEFAULT);
        }
    }

    public final void putInt(String key, int value) {
        if (storage != null) {
            storage.a(key, value, CipStorageCenterMode.DEFAULT);
        }
    }

    /**
     * For example, getInt("k", 5) before init returns 5.
     */
    public final int getInt(String key, int def) {
        if (storage != null) {
            return storage.b(key, def, CipStorageCenterMode.DEFAULT);
        }
        return def;
    }

    public final boolean getBoolean(String key, boolean def) {
        if (storage != null) {
            return storage.b(key, def, CipStorageCenterMode.DEFAULT);
        }
        return def;
    }

    public final String getString(String key, String def) {
        if (storage != null) {
            return storage.b(key, def, CipStorageCenterMode.DEFAULT);
        }
        return def;
    }
}
