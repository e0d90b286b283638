/*
 * Runs one shared countdown: startCountdown signals onStart, then subscribes an RxJava interval
 * whose ticks become seconds left and reach CountdownTickAction on the UI scheduler. The
 * Subscription is kept on the instance from getInstance so that cancel can stop it, and each new
 * start replaces the stored Subscription.
 */
package com.meituan.epassport.utils;

import android.support.annotation.NonNull;

import com.meituan.epassport.base.SchedulerProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

public class CountdownTimer {
    public static ChangeQuickRedirect patchRedirect;
    private static CountdownTimer instance;
    /**
     * Written by startCountdown and read by cancel; null before the first start.
     */
    public Subscription subscription;

    public static CountdownTimer getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "70a96fcd3edd3194477f9b9d1b362807",
                4611686018427387904L)) {
            return (CountdownTimer) PatchProxy
                    .accessDispatch(objArr, null, changeQuickRedirect, true, "70a96fcd3edd3194477f9b9d1b362807");
        }
        // The second null check, made under the class lock, stops a thread that waited for the
        // lock from creating another instance.
        if (instance == null) {
            synchronized (CountdownTimer.class) {
                if (instance == null) {
                    instance = new CountdownTimer();
                }
            }
        }
        return instance;
    }

    public final void startCountdown(final SchedulerProvider scheduler, @NonNull final CountdownCallback callback) {
        Object[] objArr = {scheduler, callback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "927e50250ecae79dcb5d0c356015c038",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "927e50250ecae79dcb5d0c356015c038");
            return;
        }
        // onStart runs on the caller's thread before any tick is scheduled.
        callback.onStart();
        // interval(2, 1, SECONDS) emits 0 after two seconds, then 1, 2 and so on each second.
        // These are mapped to 60, 59 and onward, and takeUntil lets 0 through before completing,
        // so onTick gets up to 61 values, the last about 62 seconds after start.
        // onBackpressureDrop discards ticks the UI side has not requested.
        final TimeUnit timeUnit = TimeUnit.SECONDS;
        // one tick per second, mapped to the seconds left out of 60
        subscription = Observable.interval(2L, 1L, timeUnit).map(new RemainingSecondsMapper(this)).takeUntil(new ZeroCheckMapper(this)).onBackpressureDrop()
                .observeOn(scheduler.ui()).subscribe(new CountdownTickAction(this, callback));
    }

    public final void cancel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e804135c39c7dc5635a83708f0d90d04",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e804135c39c7dc5635a83708f0d90d04");
            return;
        }
        Subscription subscription = this.subscription;
        // Does nothing if no countdown was started or it is already unsubscribed, so cancel can be
        // called repeatedly.
        if (subscription != null && !subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
    }

    public interface CountdownCallback {
        void onStart();

        void onTick(Integer num);
    }
}
