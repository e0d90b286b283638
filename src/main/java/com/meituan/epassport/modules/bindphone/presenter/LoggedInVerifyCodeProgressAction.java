/*
 * Turns on progress when the logged-in verification chain is subscribed, on the subscribing
 * thread, since it follows subscribeOn.
 */
package com.meituan.epassport.modules.bindphone.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action0;

public final class LoggedInVerifyCodeProgressAction implements Action0 {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final BindPhonePresenter2 presenter;

  public LoggedInVerifyCodeProgressAction(BindPhonePresenter2 presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void call() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "71396f7dd8cb5bb7a66f989d5ab82e07", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "71396f7dd8cb5bb7a66f989d5ab82e07");
    } else {
      // The success, error and captcha handlers of the same chain each turn it off again.
      this.presenter.view.showProgress(true);
    }
  }
}
