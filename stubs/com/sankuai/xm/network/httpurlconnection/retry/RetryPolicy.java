// Stands in for the IM SDK network layer's retry policy (com.sankuai.xm.network.httpurlconnection.retry.RetryPolicy).
package com.sankuai.xm.network.httpurlconnection.retry;

/**
 * How often a request that failed in transport (negative code) is sent again, and after how long:
 * each retry waits one step longer than the one before.
 */
public class RetryPolicy {
    public static final int DEFAULT_RETRIES = 2;
    public static final long DEFAULT_DELAY_MILLIS = 1000;

    private volatile int retries;
    private volatile int attempts;
    private final long delayMillis;

    public RetryPolicy() {
        this(DEFAULT_RETRIES, DEFAULT_DELAY_MILLIS);
    }

    public RetryPolicy(int retries, long delayMillis) {
        this.retries = retries;
        this.delayMillis = delayMillis;
    }

    public int getRetries() {
        return retries;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    public boolean hasRetry() {
        return attempts < retries;
    }

    /** Counts one more retry and returns how long to wait before it. */
    public long getRetryDelay() {
        attempts++;
        return delayMillis * attempts;
    }
}
