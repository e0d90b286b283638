/*
 * A retry strategy that takes each delay from a fixed table of seconds, indexed by the shared
 * retry counter, and uses 60 seconds once the counter passes the end of the table. It allows at
 * most 2 retries. The base retry() increments the counter before scheduleNextRetry runs, so the
 * first lookup reads index 1, not index 0.
 */
package com.meituan.rtmp.retry;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 斐波那契退避重连策略
 * 退避序列：1, 2, 2, 3, 5, 8, 13, 21, 60, 60 秒，超出序列长度时取 60 秒
 * 最大重试 2 次
 */
public final class FibonacciRetryStrategy extends RetryStrategy {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Indexed directly by retryCount; the table has length 10, so indices 0 to 9 are valid.
     */
    private int[] fibonacciDelaysSeconds;
    /**
     * With a limit of 2, hasRetriesLeft is true only at counts 0 and 1, so only indices 1 and 2
     * are ever read.
     */
    private int maxRetryCount;
    private int maxRetryDelaySeconds;

    public FibonacciRetryStrategy(){
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "3b36e49991a580bbf89c906644f2d0e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "3b36e49991a580bbf89c906644f2d0e0");
            return;
        }
        this.fibonacciDelaysSeconds = new int[]{1, 2, 2, 3, 5, 8, 13, 21, 60, 60};
        this.maxRetryCount = 2;
        this.maxRetryDelaySeconds = 60;
    }

    @Override
    public final boolean hasRetriesLeft() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "f66551fe37cb55908ab09ddc482d9ce4", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "f66551fe37cb55908ab09ddc482d9ce4")).booleanValue();
        }
        return this.retryCount.get() < this.maxRetryCount;
    }

    @Override
    public final void scheduleNextRetry() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "7d0460f5d088129f9efdf462433c9460", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "7d0460f5d088129f9efdf462433c9460");
        } else {
            scheduleDelayedRetry(getCurrentDelay() * 1000);
        }
    }

    private int getCurrentDelay() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "c22325860d260e4a075c1b7d837cdb6e", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "c22325860d260e4a075c1b7d837cdb6e")).intValue();
        }
        int i = this.retryCount.get();
        int[] iArr = this.fibonacciDelaysSeconds;
        // Trace: the first retry() raises the count to 1 and gives 2 s (2000 ms), and the second
        // raises it to 2 and gives 2 s again; a count of 10 or more would return
        // maxRetryDelaySeconds, and the length check keeps the index in bounds.
        return i >= iArr.length ? this.maxRetryDelaySeconds : iArr[this.retryCount.get()];
    }
}
