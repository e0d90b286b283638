/*
 * Receiving end of the countdown stream built in CountdownTimer.startCountdown: each
 * remaining-seconds value is passed to the caller's CountdownCallback.onTick, on the thread that
 * scheduler.ui() supplies.
 */
package com.meituan.epassport.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class CountdownTickAction implements Action1 {
    public static ChangeQuickRedirect patchRedirect;
    public final CountdownTimer owner;
    public final CountdownTimer.CountdownCallback callback;

    public CountdownTickAction(CountdownTimer countdownTimer, CountdownTimer.CountdownCallback countdownCallback) {
        this.owner = countdownTimer;
        this.callback = countdownCallback;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        // The stream feeds this action with Integers produced by RemainingSecondsMapper, so the
        // cast holds for that pipeline.
        Integer num = (Integer) obj;
        Object[] objArr = {num};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // If a patch is registered in patchRedirect for this method, PatchProxy runs it instead
        // and the callback is not called here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e1b852aac8bd71d3f406b13961e0ed0f",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e1b852aac8bd71d3f406b13961e0ed0f");
        } else {
            this.callback.onTick(num);
        }
    }

    /**
     * Same behaviour as call, but typed to Integer so it can be invoked directly.
     */
    public final void handleTick(Integer num) {
        Object[] objArr = {num};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e1b852aac8bd71d3f406b13961e0ed0f",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e1b852aac8bd71d3f406b13961e0ed0f");
        } else {
            this.callback.onTick(num);
        }
    }
}
