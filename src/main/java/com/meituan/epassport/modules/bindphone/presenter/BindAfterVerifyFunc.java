/*
 * Turns the response of the SMS verify request into the next step of binding a phone number.
 * VerifySmsFunc passes each verify response through this function with flatMap. A successful
 * verify with result 1 leads to a bindMobile request built from the presenter's bindParams. A
 * successful verify with any other result becomes an error carrying a localized validation-failure
 * message. A failed verify goes to ApiErrorHandler.retryOnCaptcha with a VerifySmsOnlyFunc, which
 * can send the verify again with captcha data; the function keeps no state besides its link to the
 * presenter.
 */
package com.meituan.epassport.modules.bindphone.presenter;

import com.meituan.epassport.R;
import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.network.errorhanding.ApiErrorHandler;
import com.meituan.epassport.network.errorhanding.ServerException;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

import rx.Observable;
import rx.functions.Func1;

/**
 * A new instance is made for each verify request in VerifySmsFunc, so it holds only the link back
 * to the function that created it.
 */
public final class BindAfterVerifyFunc implements Func1<BizApiResponse<PhoneResult>, Observable<BizApiResponse<PhoneResult>>> {
    /**
     * Read on each call by PatchProxy.isSupport; when that reports support,
     * PatchProxy.accessDispatch runs instead of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Route to the presenter; bindParams and view are both read through parent.presenter.
     */
    public final VerifySmsFunc parent;

    public BindAfterVerifyFunc(VerifySmsFunc verifySmsFunc) {
        this.parent = verifySmsFunc;
    }

    /**
     * Same body as call, which is the entry flatMap uses. If isSuccess is true and the result is
     * 1, it returns the bindMobile observable. If isSuccess is true and the result is anything
     * else, it returns an error observable. Otherwise it returns the captcha retry observable.
     */
    public final Observable<BizApiResponse<PhoneResult>> bindAfterVerify(BizApiResponse<PhoneResult> bizApiResponse) {
        Object[] objArr = {bizApiResponse};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch is active for this method, its dispatched result is returned and nothing
        // below runs.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0571d40198448f0943828f29016d813d", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0571d40198448f0943828f29016d813d");
        }
        BindPhonePresenter bindPhonePresenter = this.parent.presenter;
        Object[] objArr2 = {bizApiResponse};
        ChangeQuickRedirect changeQuickRedirect3 = BindPhonePresenter.changeQuickRedirect;
        // This second patch check uses the presenter's changeQuickRedirect and the same key as
        // BindPhonePresenter.checkVerifyResponse, whose logic this body repeats, so a patch for
        // that method also takes effect here.
        if (PatchProxy.isSupport(objArr2, bindPhonePresenter, changeQuickRedirect3, false, "dbffb2c96b43387db40967c0264f6bcd", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr2, bindPhonePresenter, changeQuickRedirect3, false, "dbffb2c96b43387db40967c0264f6bcd");
        } else if (bizApiResponse.isSuccess()) {
            if (bizApiResponse.getData().getResult() == 1) {
                // The bind request gets a fresh map holding only forcebind, mobile and intercode;
                // sms_code, verify_event, part_type and any captcha fields in bindParams are not
                // sent to bindMobile.
                HashMap hashMap = new HashMap();
                hashMap.put("forcebind", "0");
                hashMap.put("mobile", bindPhonePresenter.bindParams.get("mobile"));
                hashMap.put("intercode", bindPhonePresenter.bindParams.get("intercode"));
                return EPassportApiProxy.getInstance().bindMobile(hashMap);
            }
            return Observable.error(new Exception(StringUtils.getString3(R.string.epassport_phone_validate_failure)));
        } else {
            // The server's error code and message become a ServerException, and VerifySmsOnlyFunc
            // is handed over as the retry that resends the verify with a captcha code and token
            // added.
            return ApiErrorHandler.retryOnCaptcha(bindPhonePresenter.view, new ServerException(bizApiResponse.getError().getCode(), bizApiResponse.getError().getMessage()), 1, new VerifySmsOnlyFunc(bindPhonePresenter));
        }
    }

    /**
     * Func1 entry point; mirrors bindAfterVerify line for line, including its patch checks.
     */
    @Override // rx.functions.Func1
    public final Observable<BizApiResponse<PhoneResult>> call(BizApiResponse<PhoneResult> bizApiResponse) {
        Object[] objArr = {bizApiResponse};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0571d40198448f0943828f29016d813d", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0571d40198448f0943828f29016d813d");
        }
        BindPhonePresenter bindPhonePresenter = this.parent.presenter;
        Object[] objArr2 = {bizApiResponse};
        ChangeQuickRedirect changeQuickRedirect3 = BindPhonePresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, bindPhonePresenter, changeQuickRedirect3, false, "dbffb2c96b43387db40967c0264f6bcd", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr2, bindPhonePresenter, changeQuickRedirect3, false, "dbffb2c96b43387db40967c0264f6bcd");
        } else if (bizApiResponse.isSuccess()) {
            if (bizApiResponse.getData().getResult() == 1) {
                HashMap hashMap = new HashMap();
                hashMap.put("forcebind", "0");
                hashMap.put("mobile", bindPhonePresenter.bindParams.get("mobile"));
                hashMap.put("intercode", bindPhonePresenter.bindParams.get("intercode"));
                return EPassportApiProxy.getInstance().bindMobile(hashMap);
            }
            return Observable.error(new Exception(StringUtils.getString3(R.string.epassport_phone_validate_failure)));
        } else {
            return ApiErrorHandler.retryOnCaptcha(bindPhonePresenter.view, new ServerException(bizApiResponse.getError().getCode(), bizApiResponse.getError().getMessage()), 1, new VerifySmsOnlyFunc(bindPhonePresenter));
        }
    }
}
