/*
 * Declares what a location client offers: adding and removing listeners, start and state queries,
 * options, last fix, identifiers and release.
 */
package com.meituan.qcs.android.location.client;

public interface LocationClient2 {
    void addListener(LocationListener2 locationListener2);

    QcsLocation getLastLocation();

    String getClientId();

    String getDeviceId();

    boolean isRunning();

    boolean isStarted();

    void release();

    void removeListener(LocationListener2 locationListener2);

    void setLocationOption(LocationOptions locationOptions);

    void start();
}
