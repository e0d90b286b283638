/*
 * Shows progress when the verify-and-bind chain is subscribed; it runs on the subscribing thread,
 * since it follows subscribeOn.
 */
package com.meituan.epassport.modules.bindphone.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action0;

public final class VerifyAndBindProgressAction implements Action0 {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final BindPhonePresenter2 presenter;

  public VerifyAndBindProgressAction(BindPhonePresenter2 presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void call() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2ff7300ddf2b4180eda4cc16a3e6d229", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2ff7300ddf2b4180eda4cc16a3e6d229");
    } else {
      // The two captcha handlers and the success action turn it off; VerifyAndBindErrorAction does
      // not.
      this.presenter.view.showProgress(true);
    }
  }
}
