/*
 * Last error consumer of the verify-and-bind chain: it reports verifyNewSmsFailure to the view and
 * then passes the same error to ApiErrorHandler.handleError.
 */
package com.meituan.epassport.modules.bindphone.presenter;

import com.meituan.epassport.network.errorhanding.ApiErrorHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class VerifyAndBindErrorAction implements Action1<Throwable> {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final BindPhonePresenter2 presenter;

  public VerifyAndBindErrorAction(BindPhonePresenter2 presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void call(Throwable throwable) {
    if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "91435511d9d1a579aacbf184c3a87dd4", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "91435511d9d1a579aacbf184c3a87dd4");
    } else {
      // Runs before handleError, so the view learns of the failure first; progress is not switched
      // off in this action.
      presenter.view.verifyNewSmsFailure(throwable);
      ApiErrorHandler.handleError(presenter.view, throwable);
    }
  }
}
