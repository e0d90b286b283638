/*
 * Last error consumer for the logged-in verification: progress is hidden, then the error goes to
 * ApiErrorHandler.handleError together with the view.
 */
package com.meituan.epassport.modules.bindphone.presenter;

import com.meituan.epassport.network.errorhanding.ApiErrorHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class LoggedInVerifyCodeErrorAction implements Action1<Throwable> {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final BindPhonePresenter2 presenter;

  public LoggedInVerifyCodeErrorAction(BindPhonePresenter2 presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void call(Throwable throwable) {
    if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "89efb3be97c0d69501496bdfdb2ba81a", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "89efb3be97c0d69501496bdfdb2ba81a");
    } else {
      // Unlike VerifyAndBindErrorAction, this one makes no verifyNewSmsFailure call on the view.
      this.presenter.view.showProgress(false);
      ApiErrorHandler.handleError(presenter.view, throwable);
    }
  }
}
