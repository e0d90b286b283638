/*
 * Last error consumer of the logged-in send chain: it hides progress and passes any error that got
 * past the captcha handler to ApiErrorHandler.handleError together with the view.
 */
package com.meituan.epassport.modules.bindphone.presenter;

import com.meituan.epassport.network.errorhanding.ApiErrorHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class LoggedInSendCodeErrorAction implements Action1<Throwable> {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final BindPhonePresenter2 presenter;

  public LoggedInSendCodeErrorAction(BindPhonePresenter2 presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void call(Throwable throwable) {
    if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "240c1febb8449b10fbb9cf15e6314268", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "240c1febb8449b10fbb9cf15e6314268");
    } else {
      // Progress goes off before handleError runs, so the view is not left busy.
      presenter.view.showProgress(false);
      ApiErrorHandler.handleError(presenter.view, throwable);
    }
  }
}
