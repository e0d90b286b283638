// Stand-in for the Huawei HMF tasks class com.huawei.hmf.tasks.m (obfuscated name; not served by any registry).
package com.huawei.hmf.tasks;

import java.util.concurrent.Executor;

/**
 * A task that finishes once: with a result, with an exception, or cancelled.
 */
public abstract class m<TResult> {

    /** Whether the task has finished. */
    public abstract boolean a();

    /** Whether the task finished with a result. */
    public abstract boolean b();

    /** Whether the task was cancelled. */
    public abstract boolean c();

    /** The result, or null. */
    public abstract TResult d();

    /** The exception the task failed with, or null. */
    public abstract Exception e();

    /** The result; throws the task's exception when it is of the given type. */
    public abstract <E extends Throwable> TResult a(Class<E> type) throws E;

    public abstract m<TResult> a(g<TResult> listener);

    public abstract m<TResult> a(Executor executor, g<TResult> listener);

    public abstract m<TResult> a(i<TResult> listener);

    public abstract m<TResult> a(Executor executor, i<TResult> listener);

    public abstract m<TResult> a(h listener);

    public abstract m<TResult> a(Executor executor, h listener);

    public abstract m<TResult> a(f listener);

    public abstract m<TResult> a(Executor executor, f listener);

    public abstract <TContinuationResult> m<TContinuationResult> a(l<TResult, TContinuationResult> continuation);

    public abstract <TContinuationResult> m<TContinuationResult> a(Executor executor,
            l<TResult, TContinuationResult> continuation);

    public abstract <TContinuationResult> m<TContinuationResult> a(
            d<TResult, m<TContinuationResult>> continuation);

    public abstract <TContinuationResult> m<TContinuationResult> a(Executor executor,
            d<TResult, m<TContinuationResult>> continuation);

    public abstract <TContinuationResult> m<TContinuationResult> b(d<TResult, TContinuationResult> continuation);

    public abstract <TContinuationResult> m<TContinuationResult> b(Executor executor,
            d<TResult, TContinuationResult> continuation);
}
