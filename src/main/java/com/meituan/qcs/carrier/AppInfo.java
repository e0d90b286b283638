/*
 * Supplies Carrier with host-app identity values, and any getter may return null.
 */
package com.meituan.qcs.carrier;

import android.support.annotation.Nullable;

/**
 * Carrier提供商
 */


public interface AppInfo {

    @Nullable
    String getUid();

    @Nullable
    String getAppVersion();

    @Nullable
    String getChannel();

    @Nullable
    String getDeviceId();
}
