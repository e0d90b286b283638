package com.meituan.uuid;

import android.content.Context;

/**
 * Makes a UUID this app's own: stored in its preferences and in its file in the shared UUID
 * directory, and handed to {@link UuidManager}.
 */
public final class UuidSaver {

    private static final UuidSaver INSTANCE = new UuidSaver();

    private UuidSaver() {
    }

    public static UuidSaver getInstance() {
        return INSTANCE;
    }

    public void save(Context context, String uuid) {
        if (context == null || !UuidStorage.isValid(uuid)) {
            return;
        }
        UuidStorage.saveAll(context, uuid);
    }
}
