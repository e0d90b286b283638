/*
 * Error handler of the logged-in SMS send chain: it hides progress and hands the error to
 * ApiErrorHandler.retryOnCaptcha together with LoggedInSendCodeCaptchaRetryFunc. The stream it
 * returns takes the place of the failed one.
 */
package com.meituan.epassport.modules.bindphone.presenter;

import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.network.errorhanding.ApiErrorHandler;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func1;

public final class LoggedInSendCodeCaptchaFunc implements Func1<Throwable, Observable<? extends BizApiResponse<PhoneResult>>> {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Gives the handler the view and, through the retry function, sendParams and schedulers.
   */
  public final BindPhonePresenter2 presenter;

  public LoggedInSendCodeCaptchaFunc(BindPhonePresenter2 presenter) {
    this.presenter = presenter;
  }

  @Override
  public final Observable<? extends BizApiResponse<PhoneResult>> call(Throwable throwable) {
    if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "d83b954bb5130c66faa1bfb163f1dbef", 4611686018427387904L)) {
      return (Observable) PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "d83b954bb5130c66faa1bfb163f1dbef");
    } else {
      // Progress is hidden whether or not a retry follows; the chain's success or error action
      // hides it again at the end.
      this.presenter.view.showProgress(false);
      // Passes 7, the same value as the plain send handler, while the verify handlers pass 6.
      return ApiErrorHandler.retryOnCaptcha(
        this.presenter.view,
        throwable,
        7,
        new LoggedInSendCodeCaptchaRetryFunc(this));
    }
  }
}
