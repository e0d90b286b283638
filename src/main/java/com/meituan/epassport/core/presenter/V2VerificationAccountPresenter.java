/*
 * Turns an AccountLoginInfo into the string parameters for an account-and-password login and
 * stores them in the inherited mAccountMap. It also fixes two flags for this flow: isNeedYoda is
 * true and isNeedWeakPassWord is false. The constructor and initPassportData first ask PatchProxy
 * whether a replacement is registered in changeQuickRedirect. If one is, they hand the call over
 * and skip their own body.
 */
package com.meituan.epassport.core.presenter;

import android.support.annotation.NonNull;

import com.meituan.epassport.core.basis.PostView;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class V2VerificationAccountPresenter extends AbsAccountPresenter {

    public static ChangeQuickRedirect changeQuickRedirect;
    public V2VerificationAccountPresenter(PostView<BizApiResponse<User>> postView) {
        super(postView);
        if(PatchProxy.isSupport(new Object[]{postView}, this, changeQuickRedirect, false, "4acd29f701ebdf0bcefb4ce2c3c9cc89", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{postView}, this, changeQuickRedirect, false, "4acd29f701ebdf0bcefb4ce2c3c9cc89");
            return;
        }

    }

    @Override
    public boolean isNeedYoda() {
        return true;
    }

    @Override
    public boolean isNeedWeakPassWord() {
        return false;
    }

    @Override
    public void initPassportData(@NonNull AccountLoginInfo loginInfo) {
        if(PatchProxy.isSupport(new Object[]{loginInfo}, this, changeQuickRedirect, false, "12e88387be98c20a0c0f5b36c57d3fa5", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{loginInfo}, this, changeQuickRedirect, false, "12e88387be98c20a0c0f5b36c57d3fa5");
            return;
        }
        if (loginInfo == null) {
            return;
        }

        // Clearing first makes each call start fresh, so an isWaiMaiLogin key from an earlier call
        // cannot survive into a non-WaiMai login.
        mAccountMap.clear();
        mLoginInfo = loginInfo;
        // toString is called directly on login and password, so both must be non-null here.
        mAccountMap.put("login", mLoginInfo.getLogin().toString());
        mAccountMap.put("password", mLoginInfo.getPassword().toString());
        // The boolean and the part key are stored as their String.valueOf text; for example, true
        // becomes "true".
        mAccountMap.put("remember_password", String.valueOf(loginInfo.getRememberPwd()));
        mAccountMap.put("part_type", "0");
        mAccountMap.put("part_key", String.valueOf(loginInfo.getPartKey()));
        mAccountMap.put("dynamic_bg_source", "3");
        if (loginInfo.isWaiMaiLogin()) {
            mAccountMap.put("isWaiMaiLogin", "isWaiMaiLogin");
        }
    }
}
