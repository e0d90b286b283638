package com.meituan.crtmp;

import android.support.annotation.Nullable;

/**
 * Supplies app identity values; getMtHash may return null.
 */
public interface XVoiceConfig {
    String getAppToken();

    int getPlatform();

    String getChannel();

    @Nullable
    String getMtHash();

    String getDeviceId();
}
