/*
 * Maps the interval counter of BindPhonePresenter.startCountdown to remaining seconds by
 * subtracting it from 60. The interval starts at 0, so values go 60, 59 and so on down to 0, where
 * CountdownFinishedFunc ends the sequence. toRemainingSeconds and call share one body.
 */
package com.meituan.epassport.modules.bindphone.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class CountdownTickFunc implements Func1<Long, Integer> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BindPhonePresenter presenter;

    public CountdownTickFunc(BindPhonePresenter bindPhonePresenter) {
        this.presenter = bindPhonePresenter;
    }

    public final Integer toRemainingSeconds(Long l) {
        Object[] objArr = {l};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fc3504c95b32a1ae9ef1b23646d69cc4", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fc3504c95b32a1ae9ef1b23646d69cc4");
        }
        // For example tick 0 gives 60, tick 15 gives 45 and tick 60 gives 0; the counter never
        // gets far past that because the sequence stops at 0.
        return Integer.valueOf(60 - l.intValue());
    }

    @Override // rx.functions.Func1
    public final Integer call(Long l) {
        Object[] objArr = {l};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fc3504c95b32a1ae9ef1b23646d69cc4", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fc3504c95b32a1ae9ef1b23646d69cc4");
        }
        // map in startCountdown invokes this entry point once per interval tick.
        return Integer.valueOf(60 - l.intValue());
    }
}
