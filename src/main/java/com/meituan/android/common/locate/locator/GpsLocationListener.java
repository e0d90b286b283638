/*
 * Callback for GPS listening start and stop, position changes and satellite info, with shared
 * distance and timeout constants.
 */
package com.meituan.android.common.locate.locator;

import android.location.Location;

import com.meituan.android.common.locate.provider.GpsInfo;

public interface GpsLocationListener {
    void onStart();

    void onStop();

    void onLocationChanged(Location loc);

    void onGpsInfo(GpsInfo gps);

    float minDistance = 15;
    long TIMEOUT = 1000 * 10;
}
