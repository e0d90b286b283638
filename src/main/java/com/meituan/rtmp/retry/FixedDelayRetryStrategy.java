/*
 * A retry strategy that never runs out of retries and always schedules a 2000 ms wait, so retrying
 * stops only when the base class is paused or disabled.
 */
package com.meituan.rtmp.retry;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 固定延迟重连策略
 * 每 2 秒重试，不限次数
 */
public final class FixedDelayRetryStrategy extends RetryStrategy {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int delaySeconds = 2;

    @Override
    public final void scheduleNextRetry() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "6588ba42553ef68e9ead45a3803c3573", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "6588ba42553ef68e9ead45a3803c3573");
        } else {
            scheduleDelayedRetry(2000);
        }
    }

    @Override
    public final boolean hasRetriesLeft() {
        return true;
    }
}
