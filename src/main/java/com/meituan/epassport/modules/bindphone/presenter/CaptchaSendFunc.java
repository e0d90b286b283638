/*
 * Resends the SMS code with captcha data on the send path. Each instance is linked to a
 * SendCodeErrorFunc, through which it reaches the presenter. It writes the captcha code and token
 * into the presenter's shared sendSmsParams and builds the send request from that map, then passes
 * it through responseTransformer and subscribes it on the io scheduler.
 */
package com.meituan.epassport.modules.bindphone.presenter;

import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.network.RxRequestRewriter;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func2;

/**
 * Holds only its parent link; all request data lives in the presenter's sendSmsParams.
 */
public final class CaptchaSendFunc implements Func2<String, String, Observable<BizApiResponse<PhoneResult>>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SendCodeErrorFunc parent;

    public CaptchaSendFunc(SendCodeErrorFunc sendCodeErrorFunc) {
        this.parent = sendCodeErrorFunc;
    }

    /**
     * code becomes captcha_code and token becomes captcha_v_token, so the argument order matters.
     */
    public final Observable<BizApiResponse<PhoneResult>> sendSmsWithCaptcha(String code, String token) {
        Object[] objArr = {code, token};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b9c324af3d0ac463e927fffe03e8e6e2", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b9c324af3d0ac463e927fffe03e8e6e2");
        }
        // The shared map is written directly rather than copied. The captcha fields stay in
        // sendSmsParams until onRetrieve clears it, and a second retry overwrites the same two
        // keys instead of adding new ones.
        this.parent.presenter.sendSmsParams.put("captcha_v_token", token);
        this.parent.presenter.sendSmsParams.put("captcha_code", code);
        // subscribeOn(io) keeps the resend off the ui scheduler that precedes onErrorResumeNext in
        // onRetrieve's chain.
        return EPassportApiProxy.getInstance().sendSmsCode(this.parent.presenter.sendSmsParams).compose(RxRequestRewriter.<PhoneResult>responseTransformer()).subscribeOn(this.parent.presenter.schedulers.io());
    }

    /**
     * Func2 entry; same body as sendSmsWithCaptcha.
     */
    @Override // rx.functions.Func2
    public final Observable<BizApiResponse<PhoneResult>> call(String code, String token) {
        Object[] objArr = {code, token};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b9c324af3d0ac463e927fffe03e8e6e2", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b9c324af3d0ac463e927fffe03e8e6e2");
        }
        this.parent.presenter.sendSmsParams.put("captcha_v_token", token);
        this.parent.presenter.sendSmsParams.put("captcha_code", code);
        return EPassportApiProxy.getInstance().sendSmsCode(this.parent.presenter.sendSmsParams).compose(RxRequestRewriter.<PhoneResult>responseTransformer()).subscribeOn(this.parent.presenter.schedulers.io());
    }
}
