/*
 * Turns a failed SMS request into a replacement stream for the chain in
 * LoginPresenter3.loginWithPhone, where it is installed with onErrorResumeNext. It hides the
 * progress indicator and returns whatever ApiErrorHandler.retryOnCaptcha builds from the view, the
 * error, the value 8 and a SendSmsRetryFunc that wraps this handler.
 */
package com.meituan.epassport.modules.login.presenter;

import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.network.errorhanding.ApiErrorHandler;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func1;

final class SendSmsErrorHandler implements Func1<Throwable, Observable<? extends BizApiResponse<PhoneResult>>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final LoginPresenter3 presenter;

    SendSmsErrorHandler(LoginPresenter3 presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<? extends BizApiResponse<PhoneResult>> call(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "9cbc7df861222a67ef42ae2926a045c4", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "9cbc7df861222a67ef42ae2926a045c4");
        }
        return handleError(e);
    }

    private Observable<? extends BizApiResponse<PhoneResult>> handleError(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "9cbc7df861222a67ef42ae2926a045c4", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "9cbc7df861222a67ef42ae2926a045c4");
        }
        presenter.view.showProgress(false);
        // Apart from the response type, this differs from the login handler in passing 8 instead
        // of 1 and a SendSmsRetryFunc. Items from the returned stream reach the success action of
        // loginWithPhone, and its errors reach that method's error action.
        return ApiErrorHandler.retryOnCaptcha(presenter.view, e, 8, new SendSmsRetryFunc(this));
    }

}
