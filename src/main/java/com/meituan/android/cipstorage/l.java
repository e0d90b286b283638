package com.meituan.android.cipstorage;

import android.content.Context;

/**
 * The short-named companion of {@link g}: {@code a(storage)} wraps a storage for preference-style
 * use, {@code a(context, channel, mode, path)} records a directory of a channel.
 */
public final class l {

    private final g storage;

    private l(g storage) {
        this.storage = storage;
    }

    public static l a(g storage) {
        if (storage == null) {
            throw new NullPointerException("storage == null");
        }
        return new l(storage);
    }

    public static void a(Context context, String channel, i mode, String path) {
        CipStorageSetup.register(context, channel, mode, path);
    }

    public g storage() {
        return storage;
    }
}
