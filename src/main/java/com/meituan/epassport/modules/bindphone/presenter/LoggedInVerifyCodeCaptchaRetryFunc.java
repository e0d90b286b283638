/*
 * Repeats the logged-in SMS verification with the captcha code and token added to bindParams. It
 * uses the same response transformer as the first request, so its result reaches
 * LoggedInVerifyCodeSuccessAction.
 */
package com.meituan.epassport.modules.bindphone.presenter;

import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.network.RxRequestRewriter;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func2;

public final class LoggedInVerifyCodeCaptchaRetryFunc implements Func2<String, String, Observable<BizApiResponse<PhoneResult>>> {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Used only to reach the presenter's bindParams and rxSchedulers.
   */
  public final LoggedInVerifyCodeCaptchaFunc parent;

  public LoggedInVerifyCodeCaptchaRetryFunc(LoggedInVerifyCodeCaptchaFunc parent) {
    this.parent = parent;
  }

  @Override public final Observable<BizApiResponse<PhoneResult>> call(String code, String token) {
    if (PatchProxy.isSupport(new Object[]{code, token}, this, changeQuickRedirect, false, "106bac068300c10271ebc71a94db0e2f", 4611686018427387904L)) {
      return (Observable)PatchProxy.accessDispatch(new Object[]{code, token}, this, changeQuickRedirect, false, "106bac068300c10271ebc71a94db0e2f");
    } else {
      // These keys stay in bindParams until the next changePhone; a repeat retry overwrites them.
      this.parent.presenter.bindParams.put("captcha_v_token", token);
      this.parent.presenter.bindParams.put("captcha_code", code);
      // Needs its own subscribeOn: the error arrives after observeOn(ui), so the resumed request
      // would otherwise be subscribed on the ui thread.
      return EPassportApiProxy.getInstance()
        .verifyLoggedInAccountSmsCode(this.parent.presenter.bindParams)
        .compose(RxRequestRewriter.<PhoneResult>responseTransformer())
        .subscribeOn(this.parent.presenter.rxSchedulers.io());
    }
  }
}
