/*
 * Acts as the combining function passed to RxUtils.combineAccountFields: given a device name and
 * ID, it writes both onto the shared AccountParams instance and returns the change-password
 * request built from the presenter's old and new password map.
 */
package com.meituan.epassport.modules.reset.password;

import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.constants.AccountParams;
import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.network.model.IntResult;

import java.util.HashMap;

import rx.Observable;
import rx.functions.Func2;

class ChangePasswordFunc implements Func2<String, String, Observable<BizApiResponse<IntResult>>> {
    private final ResetPasswordPresenter presenter;
    private final HashMap params;

    ChangePasswordFunc(ResetPasswordPresenter presenter, HashMap params) {
        this.presenter = presenter;
        this.params = params;
    }

    @Override
    public Observable<BizApiResponse<IntResult>> call(String deviceName, String deviceId) {
        AccountParams accountParams = AccountGlobal.INSTANCE.getAccountParams();

        // Both fields are set on the global instance before the request is created, overwriting
        // whatever values it held before.
        accountParams.deviceName = deviceName;
        accountParams.deviceId = deviceId;

        return EPassportApiProxy.getInstance().changePassword(params);
    }
}
