package com.meituan.android.common.dfingerprint;

/**
 * Host-supplied parameters that are added to the collected device info (push token, business,
 * channel, uuid, ...).
 */
public interface DeviceInfoProvider {
    String getMagicNumber();

    String getPushToken();

    String getChannel();

    String getUUID();

    String source();

    String business();

    String dpid();

    String optional();
}
