/*
 * Builds a bind request that carries captcha data on the verify path. Each instance is linked to a
 * VerifyErrorFunc, through which it reaches the presenter: bindParams supplies mobile and
 * intercode, and schedulers supplies the io scheduler. The request map is new on every call, so
 * the captcha values never enter the presenter's bindParams.
 */
package com.meituan.epassport.modules.bindphone.presenter;

import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.network.RxRequestRewriter;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

import rx.Observable;
import rx.functions.Func2;

/**
 * Captcha retry that calls bindMobile with forcebind set to 0 and the captcha code and token it
 * receives. It does not verify the SMS code again.
 */
public final class BindWithoutForceFunc implements Func2<String, String, Observable<BizApiResponse<PhoneResult>>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The only state; parent.presenter must be set before the function is called.
     */
    public final VerifyErrorFunc parent;

    public BindWithoutForceFunc(VerifyErrorFunc verifyErrorFunc) {
        this.parent = verifyErrorFunc;
    }

    /**
     * The first argument is stored as captcha_code and the second as captcha_v_token, so callers
     * must pass the code before the token. It returns bindMobile after responseTransformer,
     * subscribed on io.
     */
    public final Observable<BizApiResponse<PhoneResult>> bindMobileWithoutForce(String code, String token) {
        Object[] objArr = {code, token};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ad6bcc1540ccc4c2afd9600653ab3b19", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ad6bcc1540ccc4c2afd9600653ab3b19");
        }
        // A fresh map on each call means repeated retries never pile up keys and bindParams stays
        // unchanged.
        HashMap hashMap = new HashMap();
        hashMap.put("forcebind", "0");
        hashMap.put("mobile", this.parent.presenter.bindParams.get("mobile"));
        hashMap.put("intercode", this.parent.presenter.bindParams.get("intercode"));
        hashMap.put("captcha_v_token", token);
        hashMap.put("captcha_code", code);
        // Without subscribeOn, the bind would be subscribed on the thread that resumes the chain,
        // which in onMobileLogin comes after observeOn(ui).
        return EPassportApiProxy.getInstance().bindMobile(hashMap).compose(RxRequestRewriter.<PhoneResult>responseTransformer()).subscribeOn(this.parent.presenter.schedulers.io());
    }

    /**
     * Func2 entry; identical to bindMobileWithoutForce.
     */
    @Override // rx.functions.Func2
    public final Observable<BizApiResponse<PhoneResult>> call(String code, String token) {
        Object[] objArr = {code, token};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ad6bcc1540ccc4c2afd9600653ab3b19", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ad6bcc1540ccc4c2afd9600653ab3b19");
        }
        HashMap hashMap = new HashMap();
        hashMap.put("forcebind", "0");
        hashMap.put("mobile", this.parent.presenter.bindParams.get("mobile"));
        hashMap.put("intercode", this.parent.presenter.bindParams.get("intercode"));
        hashMap.put("captcha_v_token", token);
        hashMap.put("captcha_code", code);
        return EPassportApiProxy.getInstance().bindMobile(hashMap).compose(RxRequestRewriter.<PhoneResult>responseTransformer()).subscribeOn(this.parent.presenter.schedulers.io());
    }
}
