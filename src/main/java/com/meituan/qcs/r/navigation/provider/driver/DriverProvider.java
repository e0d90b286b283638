/*
 * Contract for reading the driver's name, phone and numeric status.
 */
package com.meituan.qcs.r.navigation.provider.driver;

public interface DriverProvider {
    String getDriverName();

    String getDriverPhone();

    int getDriverStatus();
}
