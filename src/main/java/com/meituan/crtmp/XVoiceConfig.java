package com.meituan.crtmp;

import android.support.annotation.Nullable;

/**
 * Supplies the app's identity to the voice recorder; getVehicleModel may return null.
 */
public interface XVoiceConfig {
    int getPlatform();

    String getBizId();

    String getDeviceId();

    String getUserId();

    @Nullable
    String getVehicleModel();
}
