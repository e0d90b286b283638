/*
 * Told once, with the limit, when a limited reporting run ends.
 */
package com.meituan.qcs.r.driverrest;

public interface CountCallback {
    void onCountReached(int count);
}
