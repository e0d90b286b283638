/*
 * Plain mobile-and-SMS-code login presenter. initLoginInfo copies a MobileLoginInfo into the
 * inherited mobileMap, and generateRequest hands that map to loginWithMobile on the
 * EPassportApiProxy singleton. The two methods share mobileMap, so the request carries whatever
 * the last initLoginInfo put there. isNeedWeakPassWord answers true; all other behaviour comes
 * from AbsMobilePresenter.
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

public class V2LoginMobilePresenter extends AbsMobilePresenter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public V2LoginMobilePresenter(PostView<BizApiResponse<User>> postView) {
        // super runs before the patch check, so the base constructor always executes.
        super(postView);
        if (PatchProxy.isSupport(new Object[]{postView}, this, changeQuickRedirect, false,
                "75f3220eaf7dc26d8b095431e48e497c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{postView}, this, changeQuickRedirect, false,
                    "75f3220eaf7dc26d8b095431e48e497c");
            return;
        }

    }

    @Override
    public boolean isNeedWeakPassWord() {
        return true;
    }

    @Override
    public rx.Observable<BizApiResponse<User>> generateRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "95aa2d24ff10df5b651ef5a8f8a9d0c3",
                4611686018427387904L)) {
            return (rx.Observable<BizApiResponse<User>>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "95aa2d24ff10df5b651ef5a8f8a9d0c3");
        }

        // Returns the proxy's Observable unchanged; the argument is the live mobileMap field, not
        // a copy made here.
        return EPassportApiProxy.getInstance().loginWithMobile(mobileMap);
    }


    @Override
    public void initLoginInfo(@NonNull MobileLoginInfo it) {

        if (PatchProxy.isSupport(new Object[]{it}, this, changeQuickRedirect, false,
                "7b670d214d7e8e19a4595f60d9c7c9a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{it}, this, changeQuickRedirect, false,
                    "7b670d214d7e8e19a4595f60d9c7c9a5");
            return;
        }

        // A null input is ignored, keeping the previous loginInfo and map.
        if (it == null) {
            return;
        }
        loginInfo = it;
        // Cleared before refilling, so an isWaiMaiLogin key from an earlier call does not survive
        // into a later request without that flag.
        mobileMap.clear();
        // toString is called on the mobile number and SMS code, so both must be non-null.
        mobileMap.put("mobile", it.getMobile().toString());
        mobileMap.put("sms_code", it.getSmsCode().toString());
        // Concatenating with "" turns these values into text; for example, an inter code of 86
        // gives "86".
        mobileMap.put("intercode", it.getInterCode() + "");
        mobileMap.put("part_type", it.getPartType() + "");
        // dynamic_bg_source is always present, with an empty value.
        mobileMap.put("dynamic_bg_source", "");
        if (it.isWaiMaiLogin()) {
            mobileMap.put("isWaiMaiLogin", "isWaiMaiLogin");
        }
    }

}
