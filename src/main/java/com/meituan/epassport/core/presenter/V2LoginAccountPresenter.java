/*
 * Plain account-and-password login presenter. It keeps AbsAccountPresenter's behaviour, answers
 * true to both isNeedWeakPassWord and isNeedYoda, and turns an AccountLoginInfo into the string
 * map mAccountMap inherited from the base class.
 */
package com.meituan.epassport.core.presenter;

import android.support.annotation.NonNull;

import com.meituan.epassport.core.basis.PostView;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class V2LoginAccountPresenter extends AbsAccountPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public V2LoginAccountPresenter(@NonNull PostView<BizApiResponse<User>> postView) {
        // Java requires super first, so the base constructor always runs, even when a patch takes
        // over the rest.
        super(postView);
        if (PatchProxy.isSupport(new Object[]{postView}, this, changeQuickRedirect, false,
                "2a46a2d9d4a53b669ca73e07454a42fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{postView}, this, changeQuickRedirect, false,
                    "2a46a2d9d4a53b669ca73e07454a42fa");
            return;
        }

    }

    @Override
    public boolean isNeedWeakPassWord() {
        return true;
    }

    @Override
    public boolean isNeedYoda() {
        return true;
    }

    @Override
    public void initPassportData(@NonNull AccountLoginInfo it) {

        if (PatchProxy.isSupport(new Object[]{it}, this, changeQuickRedirect, false,
                "db7a97684dfff3aa1f1fde58cffb6971", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{it}, this, changeQuickRedirect, false,
                    "db7a97684dfff3aa1f1fde58cffb6971");
            return;
        }

        // Despite @NonNull, a null input is tolerated: the method returns and leaves mAccountMap
        // and mLoginInfo as they were.
        if (it == null) {
            return;
        }
        // Clearing first drops keys from an earlier call, notably isWaiMaiLogin, which is added
        // only when true; without it an old flag would carry into the next map.
        mAccountMap.clear();
        mLoginInfo = it;
        // getLogin() and getPassword() must be non-null here, since toString is called on them.
        mAccountMap.put("login", it.getLogin().toString());
        mAccountMap.put("password", it.getPassword().toString());
        // String.valueOf renders the remaining values as text; for example, a part type of 1
        // becomes "1".
        mAccountMap.put("remember_password", String.valueOf(it.getRememberPwd()));
        mAccountMap.put("part_type", String.valueOf(it.getPartType()));
        mAccountMap.put("part_key", String.valueOf(it.getPartKey()));
        if (it.isWaiMaiLogin()) {
            mAccountMap.put("isWaiMaiLogin", "isWaiMaiLogin");
        }
    }

}
