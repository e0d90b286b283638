/*
 * Starts the plain SMS send. The two strings from RxUtils.combineAccountFields become device name
 * and id on the global AccountParams, and then sendParams goes to sendSmsCode.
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

public final class PlainSendCodeRequestFunc implements Func2<String, String, Observable<BizApiResponse<PhoneResult>>> {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final BindPhonePresenter2 presenter;

  public PlainSendCodeRequestFunc(BindPhonePresenter2 presenter) {
    this.presenter = presenter;
  }

  @Override public final Observable<BizApiResponse<PhoneResult>> call(String deviceName, String deviceId) {
    if (PatchProxy.isSupport(new Object[]{deviceName, deviceId}, this, changeQuickRedirect, false, "f71bb46ed2de1ae75873be06f3509fb8", 4611686018427387904L)) {
      return (Observable)PatchProxy.accessDispatch(new Object[]{deviceName, deviceId}, this, changeQuickRedirect, false, "f71bb46ed2de1ae75873be06f3509fb8");
    } else {
      // The shared global params object is changed in place before the send call is made.
      AccountParams accountParams = AccountGlobal.INSTANCE.getAccountParams();
      accountParams.deviceName = deviceName;
      accountParams.deviceId = deviceId;
      // The same map object is later extended by PlainSendCodeCaptchaRetryFunc.
      return EPassportApiProxy.getInstance().sendSmsCode(this.presenter.sendParams);
    }
  }
}
