/*
 * Holds the shared state of a reconnect policy: an atomic retry counter, the enabled and paused
 * flags, and the connect handler. Subclasses supply the limit through hasRetriesLeft and the delay
 * through scheduleNextRetry. A caller checks shouldRetry and then calls retry, which counts the
 * attempt and asks the subclass to schedule; the subclass passes a millisecond delay to
 * scheduleDelayedRetry, which forwards it to the handler. pause cancels any queued reconnect and
 * blocks shouldRetry until resume clears paused and resets the counter; stop cancels and resets
 * but leaves paused unchanged.
 */
package com.meituan.rtmp.retry;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.rtmp.connect.ConnectHandler;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 重连策略抽象基类
 * 管理重试次数、延迟调度、handler 生命周期
 */
public abstract class RetryStrategy {

    /**
     * Patch redirect shared by all instances: each method first asks PatchProxy whether a redirect
     * is installed for it, and if so it dispatches there and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Number of retries started so far; it is atomic so that increments and resets from different
     * threads lose no updates, and subclasses read it for their limits and delay lookups.
     */
    protected AtomicInteger retryCount;
    /**
     * The two flags are volatile so that a change made on one thread is seen by shouldRetry on
     * another; enabled starts true and paused starts false.
     */
    public volatile boolean enabled;
    public volatile boolean paused;
    /**
     * May be null; scheduling and cancelling do nothing until setHandler supplies a handler.
     */
    public ConnectHandler handler;

    public RetryStrategy() {
        Object[] args2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args2, this, changeQuickRedirect2, false, "272b1b64fdb0954533461e7dc1cacdf9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args2, this, changeQuickRedirect2, false, "272b1b64fdb0954533461e7dc1cacdf9");
            return;
        }
        this.retryCount = new AtomicInteger(0);
        this.enabled = true;
    }

    public final void setHandler(ConnectHandler connectHandler) {
        this.handler = connectHandler;
    }

    /**
     * 恢复重连
     */
    public final void resume() {
        Object[] args2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args2, this, changeQuickRedirect2, false, "5449b9799bf67f1fda69a3c976922461", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args2, this, changeQuickRedirect2, false, "5449b9799bf67f1fda69a3c976922461");
            return;
        }
        this.paused = false;
        // Also zeros the counter and sets enabled, so a resumed strategy starts its limit and its
        // delay sequence from the beginning.
        reset();
    }

    /**
     * 暂停重连
     */
    public final void pause() {
        Object[] args2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args2, this, changeQuickRedirect2, false, "74406922e0c0f9f945f5425537129a69", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args2, this, changeQuickRedirect2, false, "74406922e0c0f9f945f5425537129a69");
            return;
        }
        this.paused = true;
        // Clearing enabled as well as setting paused keeps shouldRetry false until reset sets
        // enabled again, which resume and stop both do.
        this.enabled = false;
        cancelPendingRetry();
    }

    /**
     * 是否应该重试
     */
    public final boolean shouldRetry() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "3fc53d731e54bb5ca69b1e0c362f17fe", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "3fc53d731e54bb5ca69b1e0c362f17fe")).booleanValue();
        }
        // Returns false while paused or disabled, whatever the count; otherwise the subclass limit
        // decides.
        return (this.paused || !this.enabled) ? false : hasRetriesLeft();
    }

    /**
     * 执行重连
     */
    public final void retry() {
        Object[] args2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args2, this, changeQuickRedirect2, false, "861da712b33cfb60ed59c4489ba4e030", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args2, this, changeQuickRedirect2, false, "861da712b33cfb60ed59c4489ba4e030");
            return;
        }
        // The increment comes first, so scheduleNextRetry sees a count that includes this attempt;
        // retry does not call shouldRetry itself, so callers must check it first.
        this.retryCount.getAndIncrement();
        scheduleNextRetry();
    }

    public final void stop() {
        Object[] args2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args2, this, changeQuickRedirect2, false, "c95d4b69f0f3aab29f3e6102f1660f04", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args2, this, changeQuickRedirect2, false, "c95d4b69f0f3aab29f3e6102f1660f04");
            return;
        }
        // Drops any queued reconnect, then zeros the counter and re-enables; paused is left as it
        // was, so a paused strategy stays blocked.
        cancelPendingRetry();
        reset();
    }

    /**
     * Unlike reset, this leaves enabled unchanged and zeros only the counter.
     */
    public final void resetRetryCount() {
        Object[] args2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args2, this, changeQuickRedirect2, false, "841ab07984da2bf15a514cfcc92c61e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args2, this, changeQuickRedirect2, false, "841ab07984da2bf15a514cfcc92c61e9");
            return;
        }
        this.retryCount.set(0);
    }

    public final int getRetryCount() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "84e41cc84bb51b0c77ce1eb2e025e5ea", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "84e41cc84bb51b0c77ce1eb2e025e5ea")).intValue();
        }
        return this.retryCount.get();
    }

    public abstract boolean hasRetriesLeft();

    public abstract void scheduleNextRetry();

    public final void reset() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "0bd02b4bddd8e48e95e8624d861f986a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "0bd02b4bddd8e48e95e8624d861f986a");
            return;
        }
        this.retryCount.set(0);
        this.enabled = true;
    }

    public final void scheduleDelayedRetry(int i) {
        ConnectHandler connectHandler;
        Object[] args2 = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args2, this, changeQuickRedirect2, false, "2973c26d30c721d0c218608e1d7566f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args2, this, changeQuickRedirect2, false, "2973c26d30c721d0c218608e1d7566f4");
        } else if ((connectHandler = this.handler) != null) {
            // i is in milliseconds, as computed by the subclasses; without a handler the request
            // is silently dropped.
            connectHandler.scheduleReconnectDelayed(i);
        }
    }

    public final void cancelPendingRetry() {
        ConnectHandler connectHandler;
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "161d305b98396bce32dcbbffd39aaf83", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "161d305b98396bce32dcbbffd39aaf83");
        } else if ((connectHandler = this.handler) != null) {
            // 32 为重连消息的 what
            connectHandler.removeMessages(32);
        }
    }
}
