/*
 * flatMap step after the SMS verification of verify-and-bind: it passes each verification response
 * to the presenter's private bindAfterVerify through the static bridge. It returns whatever bind,
 * error or captcha-retry stream that method builds.
 */
package com.meituan.epassport.modules.bindphone.presenter;

import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func1;

public final class VerifyAndBindOnVerifiedFunc implements Func1<BizApiResponse<PhoneResult>, Observable<? extends BizApiResponse<PhoneResult>>> {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Used only to reach its presenter.
   */
  public final VerifyAndBindRequestFunc parent;

  public VerifyAndBindOnVerifiedFunc(VerifyAndBindRequestFunc parent) {
    this.parent = parent;
  }

  @Override public final Observable<? extends BizApiResponse<PhoneResult>> call(BizApiResponse<PhoneResult> it) {
    if (PatchProxy.isSupport(new Object[]{it}, this, changeQuickRedirect, false, "b0f9f3539df5001401eaaf7c4b8ec22e", 4611686018427387904L)) {
      return (Observable) PatchProxy.accessDispatch(new Object[]{it}, this, changeQuickRedirect, false, "b0f9f3539df5001401eaaf7c4b8ec22e");
    } else {
      return BindPhonePresenter2.bindAfterVerify(parent.presenter, it);
    }
  }
}
