/*
 * Receives the request and response codes produced by the extra verification flow and hands them
 * to SmsPasswordPresenter.recordCodes. That method stores them in the request parameters and sends
 * the SMS again without showing progress. handleServerError installs an instance as the
 * verification callback before ErrorHelper.verify is started.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func2;

public final class RecordCodesFunc implements Func2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SmsPasswordPresenter presenter;

    public RecordCodesFunc(SmsPasswordPresenter smsPasswordPresenter) {
        this.presenter = smsPasswordPresenter;
    }

    public static Func2 create(SmsPasswordPresenter smsPasswordPresenter) {
        Object[] args = {smsPasswordPresenter};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, true, "91502c77c975e73235da67fe0c0d4d35", 4611686018427387904L) ? (Func2) PatchProxy.accessDispatch(args, null, redirect, true, "91502c77c975e73235da67fe0c0d4d35") : new RecordCodesFunc(smsPasswordPresenter);
    }

    @Override // rx.functions.Func2
    public final Object call(Object requestCode, Object responseCode) {
        Object[] args = {requestCode, responseCode};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Both arguments must be Strings or the casts fail, and argument order matters: the first
        // becomes request_code and the second response_code. The result is the null Void from
        // recordCodes, so callers get no value back.
        return PatchProxy.isSupport(args, this, redirect, false, "6442b3a5260ef5ee000646df6c2d7478", 4611686018427387904L) ? PatchProxy.accessDispatch(args, this, redirect, false, "6442b3a5260ef5ee000646df6c2d7478") : this.presenter.recordCodes((String) requestCode, (String) responseCode);
    }

    private static Func2 newInstance(SmsPasswordPresenter smsPasswordPresenter) {
        Object[] args = {smsPasswordPresenter};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, true, "c0ecef18e1fe40b8df93aff1f633d8dc", 4611686018427387904L) ? (Func2) PatchProxy.accessDispatch(args, null, redirect, true, "c0ecef18e1fe40b8df93aff1f633d8dc") : new RecordCodesFunc(smsPasswordPresenter);
    }
}
