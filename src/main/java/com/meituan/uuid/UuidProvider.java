package com.meituan.uuid;

import android.content.Context;

/**
 * The device UUID for callers that hold a provider rather than the manager; it is
 * {@link UuidManager#getUuid(Context)}.
 */
public final class UuidProvider {

    private static final UuidProvider INSTANCE = new UuidProvider();

    private UuidProvider() {
    }

    public static UuidProvider getInstance() {
        return INSTANCE;
    }

    public String getUuid(Context context) {
        return UuidManager.getInstance().getUuid(context);
    }
}
