/*
 * Contract for a location source with a nullable listener, start/stop control and an on-demand
 * getLocation read.
 */
package com.meituan.qcs.android.navi.base.gpsprovider;

import android.support.annotation.Nullable;

import com.meituan.qcs.android.navi.base.entry.NaviLocation;

/**
 * gps provider 接口
 */
public interface GpsProvider {

    void setListener(@Nullable GpsCallback listener);

    NaviLocation getLocation();

    void start();

    void stop();

    @Deprecated
    void destroy();
}
