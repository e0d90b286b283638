package com.meituan.uuid;

import android.content.Context;

/**
 * Receives the device UUID once it is known.
 */
public interface UuidCallback {
    void onUuid(Context context, String uuid);
}
