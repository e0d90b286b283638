package com.meituan.epassport.modules.login.presenter;

import com.meituan.epassport.modules.login.model.SendSmsResult;
import com.meituan.epassport.network.errorhanding.ApiErrorHandler;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func1;

/**
 * The error-resume step of the SMS request. It hides progress and, through the error handler, may
 * turn a captcha error into a retry.
 */
public final class SendSmsRetryFunc implements Func1<Throwable, Observable<BizApiResponse<SendSmsResult>>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MobileLoginPresenter presenter;

    public SendSmsRetryFunc(MobileLoginPresenter mobileLoginPresenter) {
        this.presenter = mobileLoginPresenter;
    }

    @Override // rx.functions.Func1
    public Observable<BizApiResponse<SendSmsResult>> call(Throwable throwable) {
        Object[] objArr = {throwable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "beb0b20631276cf56a2ce83c867858f9", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "beb0b20631276cf56a2ce83c867858f9");
        }
        this.presenter.view.showProgress(false);
        // The argument 2 is passed to the error handler exactly as in LoginRetryFunc.
        return ApiErrorHandler.retryOnCaptcha(this.presenter.view, throwable, 2, new SendSmsCaptchaFunc(this));
    }
}
