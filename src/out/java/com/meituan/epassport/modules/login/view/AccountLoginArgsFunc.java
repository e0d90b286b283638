/*
 * A stateless RxJava FuncN, shared as one instance, that passes the whole argument array to
 * AccountLoginFragment's static combineLoginInfo and returns its result. Unlike the other
 * wrappers, it holds no fragment.
 */
package com.meituan.epassport.modules.login.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.FuncN;

public final class AccountLoginArgsFunc implements FuncN {
    // Assigned by the Robust hot-patch runtime; when set, calls are dispatched to the patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created at class initialization; getInstance returns this same object with no patch check.
     */
    private static final AccountLoginArgsFunc INSTANCE = new AccountLoginArgsFunc();

    public static FuncN getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object call(Object[] args) {
        Object[] params = {args};
        ChangeQuickRedirect redirect = AccountLoginArgsFunc.changeQuickRedirect;
        // A patch, if present, supplies the combined result in place of combineLoginInfo.
        if (PatchProxy.isSupport(params, this, redirect, false, "9d8b13c32a949baa7271f83e2e8ce633", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(params, this, redirect, false, "9d8b13c32a949baa7271f83e2e8ce633");
        }
        return AccountLoginFragment.combineLoginInfo(args);
    }
}
