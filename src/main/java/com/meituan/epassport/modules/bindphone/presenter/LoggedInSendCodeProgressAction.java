/*
 * Shows progress when the logged-in send chain is subscribed; it runs on the thread that calls
 * subscribe, because it follows subscribeOn in the chain.
 */
package com.meituan.epassport.modules.bindphone.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action0;

public final class LoggedInSendCodeProgressAction implements Action0 {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final BindPhonePresenter2 presenter;

  public LoggedInSendCodeProgressAction(BindPhonePresenter2 presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void call() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1a95283539ed925716ffaebe37ef4e4c", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1a95283539ed925716ffaebe37ef4e4c");
    } else {
      // Turned off again by the captcha handler, the success action or the error action of the
      // same chain.
      this.presenter.view.showProgress(true);
    }
  }
}
