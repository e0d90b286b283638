/*
 * Builds the parameter map for a login by mobile number and SMS code and sends it through
 * EPassportApiProxy.loginWithMobile. initLoginInfo fills the inherited mobileMap and
 * generateRequest reads it. So initLoginInfo has to run before generateRequest, or the request
 * carries whatever the map held before. The weak-password step is switched off for this flow. Each
 * guarded method first lets PatchProxy divert the call when a replacement is registered in
 * changeQuickRedirect.
 */
package com.meituan.epassport.core.presenter;

import android.support.annotation.NonNull;

import com.meituan.epassport.core.basis.PostView;
import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.modules.login.model.MobileLoginInfo;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class V2VerificationMobilePresenter extends AbsMobilePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public V2VerificationMobilePresenter(PostView<BizApiResponse<User>> postView) {
        super(postView);
        if(PatchProxy.isSupport(new Object[]{postView}, this, changeQuickRedirect, false, "477d2acc6189958937007d8eee6e4bbe", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{postView}, this, changeQuickRedirect, false, "477d2acc6189958937007d8eee6e4bbe");
            return;
        }

    }

    @Override
    public boolean isNeedWeakPassWord() {
        return false;
    }

    @Override
    public rx.Observable<BizApiResponse<User>> generateRequest() {
        // When PatchProxy handles the call, its result is cast to the Observable and returned
        // instead of the API request.
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ba24b2e17bdc91116f041b775404fefd", 4611686018427387904L)){
            return (rx.Observable)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ba24b2e17bdc91116f041b775404fefd");
        }
        return EPassportApiProxy.getInstance().loginWithMobile(mobileMap);
    }

    @Override
    public void initLoginInfo(@NonNull MobileLoginInfo mobileLoginInfo) {
        if(PatchProxy.isSupport(new Object[]{mobileLoginInfo}, this, changeQuickRedirect, false, "a59f4c0bd4e7c92293b595a48f273ebf", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{mobileLoginInfo}, this, changeQuickRedirect, false, "a59f4c0bd4e7c92293b595a48f273ebf");
            return;
        }

        // A null argument leaves mobileMap exactly as the previous call left it, so
        // generateRequest would resend the old values.
        if (mobileLoginInfo == null) {
            return;
        }
        // Clearing drops keys from a previous call, notably isWaiMaiLogin, which is only ever
        // added and never written with a false value.
        mobileMap.clear();
        // toString is called on mobile and SMS code directly, so both must be non-null.
        mobileMap.put("mobile", mobileLoginInfo.getMobile().toString());
        mobileMap.put("sms_code", mobileLoginInfo.getSmsCode().toString());
        // Appending an empty string turns intercode and part type into text whatever their type; a
        // null object would become the text null.
        mobileMap.put("intercode", mobileLoginInfo.getInterCode() + "");
        mobileMap.put("part_type", mobileLoginInfo.getPartType() + "");
        mobileMap.put("dynamic_bg_source", "3");
        if (mobileLoginInfo.isWaiMaiLogin()) {
            mobileMap.put("isWaiMaiLogin", "isWaiMaiLogin");
        }
    }
}
