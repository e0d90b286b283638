/*
 * Starts verify-and-bind. The two strings from RxUtils.combineAccountFields become device name and
 * id on the global AccountParams. Then bindParams is sent for SMS verification, and each response
 * goes to VerifyAndBindOnVerifiedFunc, which decides whether to bind.
 */
package com.meituan.epassport.modules.bindphone.presenter;

import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.constants.AccountParams;
import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func2;

public final class VerifyAndBindRequestFunc implements Func2<String, String, Observable<BizApiResponse<PhoneResult>>> {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final BindPhonePresenter2 presenter;

  public VerifyAndBindRequestFunc(BindPhonePresenter2 presenter) {
    this.presenter = presenter;
  }

  @Override public final Observable<BizApiResponse<PhoneResult>> call(String deviceName, String deviceId) {
    if (PatchProxy.isSupport(new Object[]{deviceName, deviceId}, this, changeQuickRedirect, false, "1843d5ab0d00dee169e4605222de35b3", 4611686018427387904L)) {
      return (Observable) PatchProxy.accessDispatch(new Object[]{deviceName, deviceId}, this, changeQuickRedirect, false, "1843d5ab0d00dee169e4605222de35b3");
    } else {
      // The shared global params object is changed in place before verification starts.
      AccountParams accountParams = AccountGlobal.INSTANCE.getAccountParams();
      accountParams.deviceName = deviceName;
      accountParams.deviceId = deviceId;
      // Because the bind is chained inside this stream, the response transformer and both error
      // handlers in verifyCodeFlow apply to the bind result and to failures from either step.
      return EPassportApiProxy.getInstance()
        .verifySmsCode(presenter.bindParams)
        .flatMap(new VerifyAndBindOnVerifiedFunc(this));
    }
  }
}
