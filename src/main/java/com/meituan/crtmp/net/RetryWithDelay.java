/*
 * Holds a delayed-retry policy and turns a stream of errors into a stream of retry signals. call
 * and retryOnError each flatMap the incoming error stream through a new RetryErrorHandler bound to
 * this instance. That handler reads the delay, unit and limit from here and increments retryCount
 * here. No shown code resets the count, so it keeps growing across every stream wrapped by the
 * same instance.
 */
package com.meituan.crtmp.net;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

public final class RetryWithDelay implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;

  /** current retry count. */
    int retryCount;

  /** Max retries. */
    int maxRetries;

  /** Retry delay. */
    int delay;

  /** Retry delay unit. */
    TimeUnit delayUnit;

    /**
     * Pre-increment, so it returns the new value: a count of 0 becomes 1 and 1 is returned.
     */
    public static int incrementRetryCount(RetryWithDelay task) {
        return ++task.retryCount;
    }

    public static int getMaxRetries(RetryWithDelay task) {
        return task.maxRetries;
    }

    public static int getDelay(RetryWithDelay task) {
        return task.delay;
    }

    public static TimeUnit getDelayUnit(RetryWithDelay task) {
        return task.delayUnit;
    }

    @Override
    public final Object call(Object observable) {
        Object[] objArr = {observable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "675db5d1b18ca7bc4bc6ca26b7d5a8a2", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, redirect, false, "675db5d1b18ca7bc4bc6ca26b7d5a8a2");
        }
        // The argument must be an Observable or this cast throws ClassCastException.
        return ((Observable) observable).flatMap(new RetryErrorHandler(this));
    }

    // The first argument is ignored; the retry limit is always Integer.MAX_VALUE.
    public RetryWithDelay(int maxRetries, int delay, TimeUnit delayUnit) {
        // The patch receives Integer.MAX_VALUE in the first slot, matching the stored limit rather
        // than the caller's value.
        Object[] objArr = {Integer.MAX_VALUE, Integer.valueOf(delay), delayUnit};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "2905a9c78bfd5414aae92ccecc907fb4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "2905a9c78bfd5414aae92ccecc907fb4");
            return;
        }
        this.maxRetries = Integer.MAX_VALUE;
        this.delay = delay;
        this.delayUnit = delayUnit;
    }

    public final Observable<?> retryOnError(Observable<? extends Throwable> observable) {
        Object[] objArr = {observable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "675db5d1b18ca7bc4bc6ca26b7d5a8a2", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, redirect, false, "675db5d1b18ca7bc4bc6ca26b7d5a8a2");
        }
        // Typed form of call: each invocation builds a fresh handler, yet all of them share this
        // object's state.
        return observable.flatMap(new RetryErrorHandler(this));
    }
}
