/*
 * Shows progress when the plain send chain is subscribed; it runs on the subscribing thread, since
 * it sits after subscribeOn.
 */
package com.meituan.epassport.modules.bindphone.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action0;

public final class PlainSendCodeProgressAction implements Action0 {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final BindPhonePresenter2 presenter;

  public PlainSendCodeProgressAction(BindPhonePresenter2 presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void call() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6fda771e8727eeb472001c556d3e3fcb", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6fda771e8727eeb472001c556d3e3fcb");
    } else {
      // Switched off by the captcha handler, the success action or the error action of this chain.
      this.presenter.view.showProgress(true);
    }
  }
}
