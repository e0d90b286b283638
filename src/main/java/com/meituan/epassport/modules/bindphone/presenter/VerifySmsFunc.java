/*
 * Runs the first step of the verify-then-bind chain started by BindPhonePresenter.onMobileLogin.
 * RxUtils.combineAccountFields calls it with the device name and id, which it stores in the global
 * account params. It then sends the verify request built from the presenter's bindParams and
 * passes the response through BindAfterVerifyFunc with flatMap, which binds, fails or starts a
 * captcha retry. Response transformation and schedulers come from the chain in onMobileLogin.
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

/**
 * Holds only the presenter link, which BindAfterVerifyFunc reads through parent.presenter.
 */
public final class VerifySmsFunc implements Func2<String, String, Observable<BizApiResponse<PhoneResult>>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BindPhonePresenter presenter;

    public VerifySmsFunc(BindPhonePresenter bindPhonePresenter) {
        this.presenter = bindPhonePresenter;
    }

    /**
     * Same body as call. The bind cannot start before the verify response arrives, since
     * BindAfterVerifyFunc builds the bind only from that response.
     */
    public final Observable<BizApiResponse<PhoneResult>> verifySmsCode2(String deviceName, String deviceId) {
        Object[] objArr = {deviceName, deviceId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "961ff959974fd6864f8e335685c1d284", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "961ff959974fd6864f8e335685c1d284");
        }
        // Overwrites deviceName and deviceId in the shared global params before the verify request
        // is created.
        AccountParams accountParams = AccountGlobal.INSTANCE.getAccountParams();
        accountParams.deviceName = deviceName;
        accountParams.deviceId = deviceId;
        // A new BindAfterVerifyFunc is made on each call and linked back here so that it can reach
        // the presenter.
        return EPassportApiProxy.getInstance().verifySmsCode(this.presenter.bindParams).flatMap(new BindAfterVerifyFunc(this));
    }

    /**
     * Func2 entry called by combineAccountFields.
     */
    @Override // rx.functions.Func2
    public final Observable<BizApiResponse<PhoneResult>> call(String deviceName, String deviceId) {
        Object[] objArr = {deviceName, deviceId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "961ff959974fd6864f8e335685c1d284", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "961ff959974fd6864f8e335685c1d284");
        }
        AccountParams accountParams = AccountGlobal.INSTANCE.getAccountParams();
        accountParams.deviceName = deviceName;
        accountParams.deviceId = deviceId;
        return EPassportApiProxy.getInstance().verifySmsCode(this.presenter.bindParams).flatMap(new BindAfterVerifyFunc(this));
    }
}
