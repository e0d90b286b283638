/*
 * Starts the logged-in verification. The two strings from RxUtils.combineAccountFields are written
 * into the global AccountParams as device name and id, and then the bindParams built by
 * changePhone go to the logged-in verify endpoint.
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

public final class LoggedInVerifyCodeRequestFunc implements Func2<String, String, Observable<BizApiResponse<PhoneResult>>> {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final BindPhonePresenter2 presenter;

  public LoggedInVerifyCodeRequestFunc(BindPhonePresenter2 presenter) {
    this.presenter = presenter;
  }

  @Override public final Observable<BizApiResponse<PhoneResult>> call(String deviceName, String deviceId) {
    if (PatchProxy.isSupport(new Object[]{deviceName, deviceId}, this, changeQuickRedirect, false, "b04f076dea469fdba5b519f430e2e65b", 4611686018427387904L)) {
      return (Observable)PatchProxy.accessDispatch(new Object[]{deviceName, deviceId}, this, changeQuickRedirect, false, "b04f076dea469fdba5b519f430e2e65b");
    } else {
      // The device fields are set before the request is built, on the shared global object.
      AccountParams accountParams = AccountGlobal.INSTANCE.getAccountParams();
      accountParams.deviceName = deviceName;
      accountParams.deviceId = deviceId;
      // Only verifies; unlike VerifyAndBindRequestFunc, nothing is chained afterwards to bind the
      // number.
      return EPassportApiProxy.getInstance().verifyLoggedInAccountSmsCode(this.presenter.bindParams);
    }
  }
}
