/*
 * Turns an upstream error into the replacement Observable that onErrorResumeNext needs in
 * SmsPasswordPresenter.requestSms, by calling the presenter's handleServerError. Whatever that
 * method returns takes over the stream, so a server error can start a verification flow before the
 * error moves on to the subscriber.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func1;

public final class ErrorRecoveryFunc implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SmsPasswordPresenter presenter;

    public ErrorRecoveryFunc(SmsPasswordPresenter smsPasswordPresenter) {
        this.presenter = smsPasswordPresenter;
    }

    /**
     * Static factory; when PatchProxy accepts the static redirect, the dispatched result is cast
     * to Func1 and returned in place of a new instance.
     */
    public static Func1 create(SmsPasswordPresenter smsPasswordPresenter) {
        Object[] args = {smsPasswordPresenter};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, true, "4f45868036eee60398e51494f4a7c69d", 4611686018427387904L) ? (Func1) PatchProxy.accessDispatch(args, null, redirect, true, "4f45868036eee60398e51494f4a7c69d") : new ErrorRecoveryFunc(smsPasswordPresenter);
    }

    @Override // rx.functions.Func1
    public final Object call(Object value) {
        Object[] args = {value};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The returned value is the stream that continues after the error; handleServerError
        // always returns an Observable.error, so the subscriber's error path still runs.
        return PatchProxy.isSupport(args, this, redirect, false, "8b89a0b1022b6ab1c9e4963309afaf33", 4611686018427387904L) ? PatchProxy.accessDispatch(args, this, redirect, false, "8b89a0b1022b6ab1c9e4963309afaf33") : this.presenter.handleServerError((Throwable) value);
    }

    private static Func1 newInstance(SmsPasswordPresenter smsPasswordPresenter) {
        Object[] args = {smsPasswordPresenter};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, true, "0d148c1ed2201f2bc41b9d7db25c141f", 4611686018427387904L) ? (Func1) PatchProxy.accessDispatch(args, null, redirect, true, "0d148c1ed2201f2bc41b9d7db25c141f") : new ErrorRecoveryFunc(smsPasswordPresenter);
    }
}
