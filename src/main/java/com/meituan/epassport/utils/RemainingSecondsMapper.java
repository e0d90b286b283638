/*
 * Turns the interval index from CountdownTimer's Observable into the seconds left, counting down
 * from 60.
 */
package com.meituan.epassport.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class RemainingSecondsMapper implements Func1 {
    public static ChangeQuickRedirect patchRedirect;
    public final CountdownTimer owner;

    public RemainingSecondsMapper(CountdownTimer countdownTimer) {
        this.owner = countdownTimer;
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        Long l = (Long) obj;
        Object[] objArr = {l};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A registered patch may supply the value in place of the arithmetic below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1bda1c86532b316be509ee741fd04b0f",
                4611686018427387904L)) {
            return (Integer) PatchProxy
                    .accessDispatch(objArr, this, changeQuickRedirect, false, "1bda1c86532b316be509ee741fd04b0f");
        }
        // Index 0 gives 60, index 59 gives 1, and index 60 gives 0, the value ZeroCheckMapper ends
        // the stream on. Larger indexes would go negative, but none arrive because the stream
        // completes at 0.
        return Integer.valueOf(60 - l.intValue());
    }

    /**
     * Same calculation as call, typed for direct use.
     */
    public final Integer remainingSeconds(Long l) {
        Object[] objArr = {l};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1bda1c86532b316be509ee741fd04b0f",
                4611686018427387904L)) {
            return (Integer) PatchProxy
                    .accessDispatch(objArr, this, changeQuickRedirect, false, "1bda1c86532b316be509ee741fd04b0f");
        }
        return Integer.valueOf(60 - l.intValue());
    }
}
