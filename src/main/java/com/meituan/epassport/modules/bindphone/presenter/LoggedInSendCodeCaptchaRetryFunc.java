/*
 * Repeats the logged-in SMS send with the captcha code and token added to sendParams. It applies
 * the same response transformer as the first request, so the retried result flows on to
 * LoggedInSendCodeSuccessAction on the ui thread.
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

public final class LoggedInSendCodeCaptchaRetryFunc implements Func2<String, String, Observable<BizApiResponse<PhoneResult>>> {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Used only to reach the presenter's sendParams and rxSchedulers.
   */
  public final LoggedInSendCodeCaptchaFunc parent;

  public LoggedInSendCodeCaptchaRetryFunc(LoggedInSendCodeCaptchaFunc parent) {
    this.parent = parent;
  }

  @Override public final Observable<BizApiResponse<PhoneResult>> call(String code, String token) {

    if (PatchProxy.isSupport(new Object[]{code, token}, this, changeQuickRedirect, false, "98faa96dfa0ec08ea20b56217c81f83f", 4611686018427387904L)) {
      return (Observable) PatchProxy.accessDispatch(new Object[]{code, token}, this, changeQuickRedirect, false, "98faa96dfa0ec08ea20b56217c81f83f");
    } else {
      // Written into the shared map, where they stay until verifyOldSms clears it; a second retry
      // overwrites both keys.
      this.parent.presenter.sendParams.put("captcha_v_token", token);
      this.parent.presenter.sendParams.put("captcha_code", code);
      // Needs its own subscribeOn: the error arrives here after observeOn(ui), so without it the
      // repeated request would be subscribed on the ui thread.
      return EPassportApiProxy.getInstance()
        .sendLoggedInAccountSmsCode(this.parent.presenter.sendParams)
        .compose(RxRequestRewriter.<PhoneResult>responseTransformer())
        .subscribeOn(this.parent.presenter.rxSchedulers.io());
    }
  }
}
