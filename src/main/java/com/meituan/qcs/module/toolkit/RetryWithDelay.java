/*
 * Turns a stream of upstream errors into a stream of retry signals, in the shape RxJava's
 * retryWhen operator expects. Each error raises a counter held in the instance. While that count
 * stays within maxRetries, the error is answered with a timer of delay units, and the timer's
 * emission triggers another subscription. After that, the error itself is emitted and the chain
 * ends.
 */
package com.meituan.qcs.module.toolkit;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

public final class RetryWithDelay implements Func1<Observable<? extends Throwable>, Observable<?>> {
    public static ChangeQuickRedirect quickRedirect;
    int maxRetries;
    int delay;
    /**
     * Counts every error this instance has seen and is never reset, so one instance reused across
     * subscriptions carries its count over.
     */
    int attempts;
    TimeUnit timeUnit;
    public RetryWithDelay(final int maxRetries, final int delay, final TimeUnit timeUnit) {
        Object[] objArr = {maxRetries, delay, timeUnit};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // When the PatchProxy check accepts the call, the fields are not set here and keep their
        // defaults of zero and null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cdc7f383f7cdfa397fa0d95a18b5266e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cdc7f383f7cdfa397fa0d95a18b5266e");
        } else {
            this.maxRetries = maxRetries;
            this.delay = delay;
            this.timeUnit = timeUnit;
        }
    }

    @Override
    public final Observable<?> call(Observable<? extends Throwable> errorObservable) {
        Object[] objArr = {errorObservable};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b575dbd7814a6375615c125adec353c8", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b575dbd7814a6375615c125adec353c8");
        }
        // flatMap gives each error its own inner observable: a timer emission means retry, and an
        // error observable ends the whole sequence.
        return errorObservable.flatMap(new Func1<Throwable, Observable<?>>() {
            public static ChangeQuickRedirect quickRedirect;
            @Override
            public final Observable<?> call(Throwable throwable) {
                Object[] objArr = {throwable};
                ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f57bb05a931a76fc22cdacdaa833f1f5", 4611686018427387904L)) {
                    return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f57bb05a931a76fc22cdacdaa833f1f5");
                }
                // Pre-increment means maxRetries 3 retries on attempts 1, 2 and 3 and passes the
                // fourth error on; maxRetries 0 passes the first error straight through.
                if (++attempts <= maxRetries) {
                    //When this Observable calls onNext, the current Observable retries
                    return Observable.timer(delay, timeUnit);
                }
                // Max retries hit. Just pass the error along.
                return Observable.error(throwable);
            }
        });
    }
}
