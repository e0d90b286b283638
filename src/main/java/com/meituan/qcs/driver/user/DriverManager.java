/*
 * Contract for one driver session: log in from a PairHolder, read the current Driver, or destroy
 * it.
 */
package com.meituan.qcs.driver.user;

import android.support.annotation.NonNull;

import com.meituan.qcs.r.user.bean.PairHolder;

public interface DriverManager {
    void destroy();

    @NonNull
    Driver getDriver();

    Driver login(PairHolder pairHolder, boolean shouldNotify);
}
