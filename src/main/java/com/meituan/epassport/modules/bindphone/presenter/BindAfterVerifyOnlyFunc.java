/*
 * Finishes a verify that was resent with captcha data and, if it passed, starts the bind.
 * VerifySmsOnlyFunc passes its verify response through this function with flatMap. Result 1 on a
 * successful response leads to bindMobile with forcebind 0 and the mobile and intercode from the
 * presenter's bindParams. Any other result becomes an error with the localized validation-failure
 * message. A failed response is turned straight into a ServerException, so this step never asks
 * for another captcha.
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

/**
 * Created once per captcha retry by VerifySmsOnlyFunc; it holds no state besides parent.
 */
public final class BindAfterVerifyOnlyFunc implements Func1<BizApiResponse<PhoneResult>, Observable<BizApiResponse<PhoneResult>>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gives access to the presenter's bindParams through parent.presenter.
     */
    public final VerifySmsOnlyFunc parent;

    public BindAfterVerifyOnlyFunc(VerifySmsOnlyFunc verifySmsOnlyFunc) {
        this.parent = verifySmsOnlyFunc;
    }

    /**
     * Same logic as call. It differs from BindAfterVerifyFunc only in the failure branch, where
     * the error is emitted as it is rather than routed to ApiErrorHandler.retryOnCaptcha.
     */
    public final Observable<BizApiResponse<PhoneResult>> bindAfterVerifyOnly(BizApiResponse<PhoneResult> bizApiResponse) {
        Object[] objArr = {bizApiResponse};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "22bcbdb88cad4dfa46d5edee1ed25c50", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "22bcbdb88cad4dfa46d5edee1ed25c50");
        } else if (bizApiResponse.isSuccess()) {
            // isSuccess alone is not enough: the payload result must equal 1 before the bind is
            // sent, and getData() must be non-null here.
            if (bizApiResponse.getData().getResult() == 1) {
                // Only three keys are sent, so the captcha_code and captcha_v_token that
                // VerifySmsOnlyFunc put into bindParams stay out of the bind request.
                HashMap hashMap = new HashMap();
                hashMap.put("forcebind", "0");
                hashMap.put("mobile", this.parent.presenter.bindParams.get("mobile"));
                hashMap.put("intercode", this.parent.presenter.bindParams.get("intercode"));
                return EPassportApiProxy.getInstance().bindMobile(hashMap);
            }
            return Observable.error(new Exception(StringUtils.getString3(R.string.epassport_phone_validate_failure)));
        } else {
            // The response's error code and message travel in the ServerException, so downstream
            // error handlers receive them unchanged.
            return Observable.error(new ServerException(bizApiResponse.getError().getCode(), bizApiResponse.getError().getMessage()));
        }
    }

    /**
     * Func1 entry used by flatMap; mirrors bindAfterVerifyOnly.
     */
    @Override // rx.functions.Func1
    public final Observable<BizApiResponse<PhoneResult>> call(BizApiResponse<PhoneResult> bizApiResponse) {
        Object[] objArr = {bizApiResponse};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "22bcbdb88cad4dfa46d5edee1ed25c50", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "22bcbdb88cad4dfa46d5edee1ed25c50");
        } else if (bizApiResponse.isSuccess()) {
            if (bizApiResponse.getData().getResult() == 1) {
                HashMap hashMap = new HashMap();
                hashMap.put("forcebind", "0");
                hashMap.put("mobile", this.parent.presenter.bindParams.get("mobile"));
                hashMap.put("intercode", this.parent.presenter.bindParams.get("intercode"));
                return EPassportApiProxy.getInstance().bindMobile(hashMap);
            }
            return Observable.error(new Exception(StringUtils.getString3(R.string.epassport_phone_validate_failure)));
        } else {
            return Observable.error(new ServerException(bizApiResponse.getError().getCode(), bizApiResponse.getError().getMessage()));
        }
    }
}
