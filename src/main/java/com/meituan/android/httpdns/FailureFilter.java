/*
 * Contract for checking whether a host is usable and recording failures.
 */
package com.meituan.android.httpdns;

public interface FailureFilter {
    boolean isAvailable(String host);

    void recordFailure(String host);
}
