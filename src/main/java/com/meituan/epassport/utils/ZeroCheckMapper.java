/*
 * Predicate for the takeUntil step in CountdownTimer.startCountdown: it is true once the remaining
 * seconds reach 0.
 */
package com.meituan.epassport.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class ZeroCheckMapper implements Func1 {
    public static ChangeQuickRedirect patchRedirect;
    public final CountdownTimer owner;

    public ZeroCheckMapper(CountdownTimer countdownTimer) {
        this.owner = countdownTimer;
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        // Values come from RemainingSecondsMapper, so the cast to Integer holds in that pipeline.
        Integer num = (Integer) obj;
        Object[] objArr = {num};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5bd513aaebd9c1af330519dbcda4c67a",
                4611686018427387904L)) {
            return (Boolean) PatchProxy
                    .accessDispatch(objArr, this, changeQuickRedirect, false, "5bd513aaebd9c1af330519dbcda4c67a");
        }
        // takeUntil emits the value that makes this true before completing, so onTick still
        // receives 0. The values 60 through 1 give false and the stream continues.
        return num.intValue() == 0;
    }

    /**
     * Same test as call, typed for direct use.
     */
    public final Boolean isFinished(Integer num) {
        Object[] objArr = {num};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5bd513aaebd9c1af330519dbcda4c67a",
                4611686018427387904L)) {
            return (Boolean) PatchProxy
                    .accessDispatch(objArr, this, changeQuickRedirect, false, "5bd513aaebd9c1af330519dbcda4c67a");
        }
        return num.intValue() == 0;
    }
}
