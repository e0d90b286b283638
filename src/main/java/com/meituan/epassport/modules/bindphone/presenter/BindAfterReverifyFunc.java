/*
 * Second step of the captcha retry inside bindAfterVerify: it reads the response of the repeated
 * SMS verification and, when the result is 1, binds the number from the presenter's bindParams
 * with forcebind 0. Every other outcome becomes an error stream.
 */
package com.meituan.epassport.modules.bindphone.presenter;

import com.meituan.epassport.R;
import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.network.errorhanding.ServerException;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

import rx.Observable;
import rx.functions.Func1;

public final class BindAfterReverifyFunc implements Func1<BizApiResponse<PhoneResult>, Observable<? extends BizApiResponse<PhoneResult>>> {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Kept only to reach parent.presenter.bindParams, where changePhone stored mobile and intercode.
   */
  public final BindAfterVerifyCaptchaRetryFunc parent;

  public BindAfterReverifyFunc(BindAfterVerifyCaptchaRetryFunc parent) {
    this.parent = parent;
  }

  @Override public final Observable<? extends BizApiResponse<PhoneResult>> call(BizApiResponse<PhoneResult> it) {
    if (PatchProxy.isSupport(new Object[]{it}, this, changeQuickRedirect, false, "acfca747306fd2661c70a228a8d54663", 4611686018427387904L)) {
      return (Observable) PatchProxy.accessDispatch(new Object[]{it}, this, changeQuickRedirect, false, "acfca747306fd2661c70a228a8d54663");
    } else {
      // Unlike bindAfterVerify, a failed response here is not offered another captcha; its error
      // code and message go straight into a ServerException.
      if (it.isSuccess()) {
        // A successful response whose result is not 1, for example 0, counts as a failed phone
        // check and surfaces the localized validation-failure text.
        if (it.getData().getResult() == 1) {
          HashMap<String, String> requestParams = new HashMap<>();
          requestParams.put("forcebind", "0");
          requestParams.put("mobile", parent.presenter.bindParams.get("mobile"));
          requestParams.put("intercode", parent.presenter.bindParams.get("intercode"));
          return EPassportApiProxy.getInstance().bindMobile(requestParams);
        } else {
          return Observable.error(new Exception(StringUtils.getString3(R.string.epassport_phone_validate_failure)));
        }
      } else {
        return Observable.error(new ServerException(it.getError().getCode(), it.getError().getMessage()));
      }
    }
  }
}
