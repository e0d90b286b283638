/*
 * Contract for storing one driver profile and reading it back.
 */
package com.meituan.qcs.r.user.cache;

import com.meituan.qcs.r.user.bean.QcsDriver;

public interface DriverCache {

    void saveDriver(final QcsDriver qcsDriver);

    QcsDriver getDriver();
}
