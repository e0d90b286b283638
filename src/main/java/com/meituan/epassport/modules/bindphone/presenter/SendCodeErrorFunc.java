/*
 * Handles errors in the SMS send chain of BindPhonePresenter.onRetrieve. It hides the progress
 * indicator and hands the error to ApiErrorHandler.retryOnCaptcha with a CaptchaSendFunc, which
 * resends the code with captcha fields added. It runs on the UI thread because the chain applies
 * observeOn with the UI scheduler just before it. handleSendError and call share one body.
 */
package com.meituan.epassport.modules.bindphone.presenter;

import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.network.errorhanding.ApiErrorHandler;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func1;

public final class SendCodeErrorFunc implements Func1<Throwable, Observable<BizApiResponse<PhoneResult>>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BindPhonePresenter presenter;

    public SendCodeErrorFunc(BindPhonePresenter presenter) {
        this.presenter = presenter;
    }

    public final Observable<BizApiResponse<PhoneResult>> handleSendError(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6bd418ded0db9110977ea6645c78cfd7", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6bd418ded0db9110977ea6645c78cfd7");
        }
        // Progress is hidden here because the subscriber's own showProgress(false) runs only once
        // the chain finally emits or fails.
        this.presenter.view.showProgress(false);
        // Errors that come back from retryOnCaptcha go on to the subscriber's error callback,
        // which shows them through handleError.
        return ApiErrorHandler.retryOnCaptcha(this.presenter.view, th, 1, new CaptchaSendFunc(this));
    }

    @Override // rx.functions.Func1
    public final Observable<BizApiResponse<PhoneResult>> call(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6bd418ded0db9110977ea6645c78cfd7", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6bd418ded0db9110977ea6645c78cfd7");
        }
        this.presenter.view.showProgress(false);
        return ApiErrorHandler.retryOnCaptcha(this.presenter.view, th, 1, new CaptchaSendFunc(this));
    }
}
