/*
 * Takes a captcha code and token after a failed verification in bindAfterVerify, stores them in
 * the shared bindParams and runs the SMS verification again. Each response of that second
 * verification goes to BindAfterReverifyFunc, which performs the unforced bind.
 */
package com.meituan.epassport.modules.bindphone.presenter;

import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func2;

/**
 * Captcha retry used by bindAfterVerify. It adds the captcha code and token to bindParams and runs
 * the SMS verification again with them.
 */
public final class BindAfterVerifyCaptchaRetryFunc implements Func2<String, String, Observable<BizApiResponse<PhoneResult>>> {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Owner of bindParams; the map is changed in place, so the captcha keys stay in it until
   * changePhone clears it.
   */
  public final BindPhonePresenter2 presenter;

  public BindAfterVerifyCaptchaRetryFunc(final BindPhonePresenter2 presenter) {
    this.presenter = presenter;
  }

  @Override
  public final Observable<BizApiResponse<PhoneResult>> call(String code, String token) {
    if (PatchProxy.isSupport(new Object[]{code, token}, this, changeQuickRedirect, false, "67b4296e6f7b8d3ee4aab40f86fc56b8", 4611686018427387904L)) {
      return (Observable) PatchProxy.accessDispatch(new Object[]{code, token}, this, changeQuickRedirect, false, "67b4296e6f7b8d3ee4aab40f86fc56b8");
    } else {
      // Repeated retries overwrite these two keys, so only the latest code and token are sent.
      presenter.bindParams.put("captcha_v_token", token);
      presenter.bindParams.put("captcha_code", code);
      return EPassportApiProxy.getInstance()
        .verifySmsCode(presenter.bindParams)
        .flatMap(new BindAfterReverifyFunc(this));
    }
  }
}
