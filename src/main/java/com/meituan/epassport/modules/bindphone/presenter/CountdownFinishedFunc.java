/*
 * Serves as the stop test for the SMS countdown in BindPhonePresenter.startCountdown and returns
 * true only when the remaining seconds equal exactly 0. Because it is used with takeUntil, the 0
 * is still emitted to the view before the sequence completes.
 */
package com.meituan.epassport.modules.bindphone.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class CountdownFinishedFunc implements Func1<Integer, Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BindPhonePresenter presenter;

    public CountdownFinishedFunc(BindPhonePresenter bindPhonePresenter) {
        this.presenter = bindPhonePresenter;
    }

    public final Boolean isCountdownFinished(Integer num) {
        Object[] objArr = {num};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A registered patch replaces the test below and supplies the returned Boolean.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "493e85111d2078142d392381aa0432c8", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "493e85111d2078142d392381aa0432c8");
        }
        // An exact match is enough because CountdownTickFunc lowers the value by one per tick, so
        // 0 is always reached, at tick 60.
        return Boolean.valueOf(num.intValue() == 0);
    }

    @Override // rx.functions.Func1
    public final Boolean call(Integer num) {
        Object[] objArr = {num};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "493e85111d2078142d392381aa0432c8", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "493e85111d2078142d392381aa0432c8");
        }
        // takeUntil calls this entry point for each value, including the final 0.
        return Boolean.valueOf(num.intValue() == 0);
    }
}
