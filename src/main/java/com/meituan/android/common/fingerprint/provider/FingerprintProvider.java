package com.meituan.android.common.fingerprint.provider;

import com.meituan.android.common.fingerprint.info.AccelerometerInfo;
import com.meituan.android.common.fingerprint.info.LocationInfo;

import java.util.List;

/**
 * What the app hands the fingerprint collector about itself and the device.
 */
public interface FingerprintProvider {
    long getTimestamp();

    String getBusinessId();

    String getPushToken();

    String getChannel();

    String getBusiness();

    String getSource();

    String getAppName();

    LocationInfo getLocation();

    List<AccelerometerInfo> getAccelerometerInfos();

    String getUuid();

    String getCode();
}
