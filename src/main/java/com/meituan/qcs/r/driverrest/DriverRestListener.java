/*
 * Start and stop callbacks kept in DriverRestController's listener list.
 */
package com.meituan.qcs.r.driverrest;

public interface DriverRestListener {
    void onRestStarted();

    void onRestStopped();
}
