package com.meituan.android.common.locate;

/**
 * Settings of one location loader, as text values under names such as "isNeedGps", "deliverInterval",
 * "gpsFixFirstWait", "gpsMinTime" and "gpsMinDistance".
 */
public interface LoadConfig {
    void set(String key, String value);

    String get(String key);
}
