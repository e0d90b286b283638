/*
 * Adapts SmsPasswordPresenter's error handling to an RxJava Action1. Each instance holds one
 * presenter. When called with a Throwable, it forwards it through the static accessHandleError,
 * which hides the progress indicator and shows the error on the presenter's view. requestSms
 * passes an instance to subscribe as the error consumer.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class ErrorAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SmsPasswordPresenter presenter;

    public ErrorAction(SmsPasswordPresenter smsPasswordPresenter) {
        this.presenter = smsPasswordPresenter;
    }

    /**
     * Returns a new instance unless a redirect set in changeQuickRedirect is accepted by
     * PatchProxy, in which case the dispatched object is cast to Action1 and returned instead.
     */
    public static Action1 create(SmsPasswordPresenter smsPasswordPresenter) {
        Object[] args = {smsPasswordPresenter};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, true, "a2044e1c13aa4708e109e67f86bb45d3", 4611686018427387904L) ? (Action1) PatchProxy.accessDispatch(args, null, redirect, true, "a2044e1c13aa4708e109e67f86bb45d3") : new ErrorAction(smsPasswordPresenter);
    }

    @Override // rx.functions.Action1
    public final void call(Object value) {
        Object[] args = {value};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "50b2e7da5bc529725ffb5335c75b78a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "50b2e7da5bc529725ffb5335c75b78a9");
        } else {
            // The value must be a Throwable; anything else fails this cast with
            // ClassCastException.
            SmsPasswordPresenter.accessHandleError(this.presenter, (Throwable) value);
        }
    }

    private static Action1 newInstance(SmsPasswordPresenter smsPasswordPresenter) {
        Object[] args = {smsPasswordPresenter};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, true, "123972a3ace38ffcaf0b1663294c6cac", 4611686018427387904L) ? (Action1) PatchProxy.accessDispatch(args, null, redirect, true, "123972a3ace38ffcaf0b1663294c6cac") : new ErrorAction(smsPasswordPresenter);
    }
}
