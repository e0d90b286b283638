/*
 * A retry strategy whose limit and delay are plain fields, set through setters or copied from
 * another instance, with defaults of 3 retries and 2 seconds. The base retry() increments the
 * shared counter before it calls scheduleNextRetry. hasRetriesLeft therefore compares the number
 * of retries already started with maxRetries. Each scheduled retry waits delaySeconds converted to
 * milliseconds.
 */
package com.meituan.rtmp.retry;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 可配置重连策略
 * 可设置最大重试次数和延迟时间（默认 3 次、2 秒）
 */
public final class ConfigurableRetryStrategy extends RetryStrategy {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read on every scheduleNextRetry, so a change applies from the next scheduled retry onward;
     * the unit is seconds.
     */
    public int delaySeconds;
    /**
     * Compared with the counter using <, so the default 3 lets counts 0, 1 and 2 pass; a value of
     * 0 or below makes hasRetriesLeft false from the start.
     */
    public int maxRetries;

    public ConfigurableRetryStrategy(){
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch redirect is installed, the call goes to it and the defaults below are not
        // assigned.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "4429dfa5eb8e6a7c8d105d74def3aba1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "4429dfa5eb8e6a7c8d105d74def3aba1");
            return;
        }
        this.maxRetries = 3;
        this.delaySeconds = 2;
    }

    public final void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public final void setDelaySeconds(int delaySeconds) {
        this.delaySeconds = delaySeconds;
    }

    @Override // com.meituan.rtmp.retry.RetryStrategy
    public final boolean hasRetriesLeft() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "c296880753a31d14f10bebf6839f7091", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "c296880753a31d14f10bebf6839f7091")).booleanValue();
        }
        return this.retryCount.get() < this.maxRetries;
    }

    @Override // com.meituan.rtmp.retry.RetryStrategy
    public final void scheduleNextRetry() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "bde5a8846188e5deac44c86b1091f0e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "bde5a8846188e5deac44c86b1091f0e1");
        } else {
            // Converts seconds to milliseconds, so the default 2 becomes 2000; values above
            // 2,147,483 overflow the int product.
            scheduleDelayedRetry(this.delaySeconds * 1000);
        }
    }

    /**
     * Copies only the two settings, not the retry counter or the paused and enabled flags; a null
     * source leaves this instance unchanged.
     */
    public final void copyFrom(ConfigurableRetryStrategy configurableRetryStrategy) {
        Object[] args = {configurableRetryStrategy};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "09f28b4ea991e89f386aa22dc3e1c266", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "09f28b4ea991e89f386aa22dc3e1c266");
        } else if (configurableRetryStrategy == null) {
        } else {
            this.maxRetries = configurableRetryStrategy.maxRetries;
            this.delaySeconds = configurableRetryStrategy.delaySeconds;
        }
    }
}
