package com.meituan.uuid;

import android.content.Context;

/**
 * Registered in {@link UuidManager#listeners}; told each time a UUID is obtained.
 */
public interface UuidListener {
    void onUuidObtained(Context context, String uuid);
}
