/*
 * Last error consumer of the plain send chain: it hides progress and passes the remaining error to
 * ApiErrorHandler.handleError together with the view.
 */
package com.meituan.epassport.modules.bindphone.presenter;

import com.meituan.epassport.network.errorhanding.ApiErrorHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class PlainSendCodeErrorAction implements Action1<Throwable> {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final BindPhonePresenter2 presenter;

  public PlainSendCodeErrorAction(BindPhonePresenter2 presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void call(Throwable throwable) {
    if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "dac66ce14ed855e384cc28d4dac64f51", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "dac66ce14ed855e384cc28d4dac64f51");
    } else {
      // Progress goes off first, so the view is not left busy while the error is handled.
      this.presenter.view.showProgress(false);
      ApiErrorHandler.handleError(presenter.view, throwable);
    }
  }
}
