/*
 * Error handler of the logged-in verification chain: after hiding progress it hands the error to
 * ApiErrorHandler.retryOnCaptcha. A captcha retry there runs LoggedInVerifyCodeCaptchaRetryFunc.
 */
package com.meituan.epassport.modules.bindphone.presenter;

import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.network.errorhanding.ApiErrorHandler;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func1;

public final class LoggedInVerifyCodeCaptchaFunc implements Func1<Throwable, Observable<? extends BizApiResponse<PhoneResult>>> {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final BindPhonePresenter2 presenter;

  public LoggedInVerifyCodeCaptchaFunc(BindPhonePresenter2 presenter) {
    this.presenter = presenter;
  }

  @Override
  public final Observable<? extends BizApiResponse<PhoneResult>> call(final Throwable throwable) {
    if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "80eb4a45eab1b24e80f5f3aca1aa0bc2", 4611686018427387904L)) {
      return (Observable) PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "80eb4a45eab1b24e80f5f3aca1aa0bc2");
    } else {
      // Progress is hidden whether or not a retry follows.
      presenter.view.showProgress(false);
      // Passes 6, the same value as the verify-and-bind handler; the send handlers pass 7.
      return ApiErrorHandler.retryOnCaptcha(presenter.view, throwable, 6,
        new LoggedInVerifyCodeCaptchaRetryFunc(this));
    }
  }
}
