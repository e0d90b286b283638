/*
 * First error handler of the verify-and-bind chain: it hides progress and offers a captcha retry
 * through ApiErrorHandler.retryOnCaptcha with VerifyAndBindCaptchaRetryFunc. Any error still left
 * goes on to VerifyAndBindForceDialogFunc.
 */
package com.meituan.epassport.modules.bindphone.presenter;

import com.meituan.epassport.network.errorhanding.ApiErrorHandler;
import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func1;

public final class VerifyAndBindCaptchaFunc implements Func1<Throwable, Observable<? extends BizApiResponse<PhoneResult>>> {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final BindPhonePresenter2 presenter;

  public VerifyAndBindCaptchaFunc(BindPhonePresenter2 presenter) {
    this.presenter = presenter;
  }

  @Override
  public final Observable<? extends BizApiResponse<PhoneResult>> call(Throwable throwable) {
    if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "ea4722dad38e187d8ce6148d3b72ab78", 4611686018427387904L)) {
      return (Observable) PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "ea4722dad38e187d8ce6148d3b72ab78");
    } else {
      // Progress is hidden whether or not a retry follows.
      presenter.view.showProgress(false);
      // Passes 6, as the logged-in verify handler does.
      return ApiErrorHandler.retryOnCaptcha(
        presenter.view,
        throwable,
        6,
        new VerifyAndBindCaptchaRetryFunc(this));
    }
  }
}
