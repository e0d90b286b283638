/*
 * Combines two values by discarding the first, a Void event, and returning the second, an
 * AccountLoginInfo. A paired stream therefore yields only the login info.
 */
package com.meituan.epassport.modules.login.view;

import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.robust.ChangeQuickRedirect;

import rx.functions.Func2;

public final class PickInfoFunc implements Func2 {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final AccountLoginFragment fragment;

    public PickInfoFunc(AccountLoginFragment accountLoginFragment) {
        this.fragment = accountLoginFragment;
    }

    @Override
    public final Object call(Object obj, Object obj2) {
        // The cast throws if the second value is not an AccountLoginInfo. A null value passes
        // through unchanged.
        AccountLoginInfo accountLoginInfo = (AccountLoginInfo) obj2;
        return accountLoginInfo;
    }

    public final AccountLoginInfo call(Void v, AccountLoginInfo info) {
        return info;
    }
}
