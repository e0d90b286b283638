package com.meituan.uuid;

import android.content.Context;
import android.text.TextUtils;

/**
 * Small checks on the UUID state.
 */
public final class UuidHelper {

    private UuidHelper() {
    }

    /** True when a UUID is known for this device. */
    public static boolean isAvailable(Context context) {
        return !TextUtils.isEmpty(UuidManager.getInstance().getUuid(context));
    }
}
