/*
 * Builds a new bind request from the mobile and intercode in bindParams plus the captcha values,
 * and returns the bind call's stream in place of the failed verify-and-bind stream.
 */
package com.meituan.epassport.modules.bindphone.presenter;

import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

import rx.Observable;
import rx.functions.Func2;

/**
 * Captcha retry for verify-and-bind. It goes straight to a normal bind with forcebind set to 0,
 * carrying the captcha code and token.
 */
public final class VerifyAndBindCaptchaRetryFunc implements Func2<String, String, Observable<BizApiResponse<PhoneResult>>> {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Gives access to presenter.bindParams only.
   */
  public final VerifyAndBindCaptchaFunc parent;

  public VerifyAndBindCaptchaRetryFunc(VerifyAndBindCaptchaFunc parent) {
    this.parent = parent;
  }

  @Override public final Observable<BizApiResponse<PhoneResult>> call(final String code, final String token) {
    if (PatchProxy.isSupport(new Object[]{code, token}, this, changeQuickRedirect, false, "984a706d3961201b591b7ca22fc047ae", 4611686018427387904L)) {
      return (Observable) PatchProxy.accessDispatch(new Object[]{code, token}, this, changeQuickRedirect, false, "984a706d3961201b591b7ca22fc047ae");
    } else {
      // A new map is used, so sms_code and the other verification keys in bindParams are not sent
      // with this bind.
      HashMap<String, String> requestParams = new HashMap<>();
      requestParams.put("forcebind", "0");
      // If changePhone has not run, both lookups return null, and null values go into the map.
      requestParams.put("mobile", parent.presenter.bindParams.get("mobile"));
      requestParams.put("intercode", parent.presenter.bindParams.get("intercode"));
      requestParams.put("captcha_v_token", token);
      requestParams.put("captcha_code", code);
      // An error from this stream still reaches VerifyAndBindForceDialogFunc, so a 1018 code here
      // can lead to the force-bind dialog.
      return EPassportApiProxy.getInstance().bindMobile(requestParams);
    }
  }
}
