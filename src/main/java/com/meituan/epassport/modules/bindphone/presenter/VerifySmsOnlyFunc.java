/*
 * Sends the verify again with captcha data after the first verify fails, then binds.
 * BindAfterVerifyFunc and BindPhonePresenter.checkVerifyResponse pass a new instance to
 * ApiErrorHandler.retryOnCaptcha. The captcha fields are written straight into the presenter's
 * bindParams, and the flatMap step, BindAfterVerifyOnlyFunc, turns a second verify failure into an
 * error instead of another retry.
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
 * Captcha retry for a failed verify. It adds the captcha code and token to bindParams, sends the
 * verify request again with them and then binds through BindAfterVerifyOnlyFunc. Device fields are
 * not updated again.
 */
public final class VerifySmsOnlyFunc implements Func2<String, String, Observable<BizApiResponse<PhoneResult>>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gives access to bindParams, which is shared with the presenter and the other helpers.
     */
    public final BindPhonePresenter presenter;

    public VerifySmsOnlyFunc(BindPhonePresenter bindPhonePresenter) {
        this.presenter = bindPhonePresenter;
    }

    /**
     * code is stored as captcha_code and token as captcha_v_token; the rest of the verify request
     * is whatever onMobileLogin put in bindParams.
     */
    public final Observable<BizApiResponse<PhoneResult>> verifySmsCodeOnly(String code, String token) {
        Object[] objArr = {code, token};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "944260f283fb4e8f88a2c6165c5d641c", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "944260f283fb4e8f88a2c6165c5d641c");
        }
        // These keys stay in bindParams until the next onMobileLogin clears it, and a later retry
        // overwrites the same two keys. BindAfterVerifyOnlyFunc builds its own map, so they do not
        // reach the bind request.
        this.presenter.bindParams.put("captcha_v_token", token);
        this.presenter.bindParams.put("captcha_code", code);
        // flatMap makes the bind wait for the verify response.
        return EPassportApiProxy.getInstance().verifySmsCode(this.presenter.bindParams).flatMap(new BindAfterVerifyOnlyFunc(this));
    }

    /**
     * Func2 entry; identical to verifySmsCodeOnly.
     */
    @Override // rx.functions.Func2
    public final Observable<BizApiResponse<PhoneResult>> call(String code, String token) {
        Object[] objArr = {code, token};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "944260f283fb4e8f88a2c6165c5d641c", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "944260f283fb4e8f88a2c6165c5d641c");
        }
        this.presenter.bindParams.put("captcha_v_token", token);
        this.presenter.bindParams.put("captcha_code", code);
        return EPassportApiProxy.getInstance().verifySmsCode(this.presenter.bindParams).flatMap(new BindAfterVerifyOnlyFunc(this));
    }
}
