/*
 * Serves as the first error handler in the bind chain of BindPhonePresenter.onMobileLogin. It
 * hides progress and passes the error to ApiErrorHandler.retryOnCaptcha with a
 * BindWithoutForceFunc. Any error that comes out, including one from that retried bind, goes on to
 * BindErrorFunc, which is next in the chain. handleVerifyError and call share one body, and an
 * observeOn with the UI scheduler just before this step keeps it on the UI thread.
 */
package com.meituan.epassport.modules.bindphone.presenter;

import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.network.errorhanding.ApiErrorHandler;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func1;

public final class VerifyErrorFunc implements Func1<Throwable, Observable<BizApiResponse<PhoneResult>>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BindPhonePresenter presenter;

    public VerifyErrorFunc(BindPhonePresenter bindPhonePresenter) {
        this.presenter = bindPhonePresenter;
    }

    public final Observable<BizApiResponse<PhoneResult>> handleVerifyError(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d2937a785401e838b0175be05c0c95a6", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d2937a785401e838b0175be05c0c95a6");
        }
        // Progress is hidden before any captcha prompt; the subscriber hides it again once the
        // chain ends.
        this.presenter.view.showProgress(false);
        // The retry function binds directly with forcebind 0 and does not send verifySmsCode
        // again.
        return ApiErrorHandler.retryOnCaptcha(this.presenter.view, th, 1, new BindWithoutForceFunc(this));
    }

    @Override // rx.functions.Func1
    public final Observable<BizApiResponse<PhoneResult>> call(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d2937a785401e838b0175be05c0c95a6", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d2937a785401e838b0175be05c0c95a6");
        }
        this.presenter.view.showProgress(false);
        return ApiErrorHandler.retryOnCaptcha(this.presenter.view, th, 1, new BindWithoutForceFunc(this));
    }
}
