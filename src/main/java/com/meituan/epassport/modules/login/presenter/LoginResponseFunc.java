/*
 * Turns each BizApiResponse in an RxJava stream into whatever LoginPresenter.checkWeakPasswordOf
 * returns for the presenter bound at construction. Each method first asks PatchProxy, through the
 * static changeQuickRedirect, whether a replacement body is registered for it. If one is, that
 * replacement's result is returned and the body below is skipped.
 */
package com.meituan.epassport.modules.login.presenter;

import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class LoginResponseFunc implements Func1 {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The presenter passed to checkWeakPasswordOf on every call, so one instance serves exactly
     * one presenter.
     */
    private final LoginPresenter presenter;

    public LoginResponseFunc(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns a new LoginResponseFunc bound to the presenter, unless a registered replacement
     * supplies the Func1 instead.
     */
    public static Func1 create(LoginPresenter presenter) {
        Object[] objArr = new Object[]{presenter};
        ChangeQuickRedirect changeQuickRedirect = LoginResponseFunc.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "0ed71a5aebdebfdd833d989c8207ddf7", 4611686018427387904L) ? (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "0ed71a5aebdebfdd833d989c8207ddf7") : new LoginResponseFunc(presenter);
    }

    /**
     * Private counterpart of create with the same result, guarded by its own PatchProxy key.
     */
    private static Func1 wrap(LoginPresenter presenter) {
        Object[] objArr = new Object[]{presenter};
        ChangeQuickRedirect changeQuickRedirect = LoginResponseFunc.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "99bd7648b4718045dfabebede57d338c", 4611686018427387904L)) {
            return (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "99bd7648b4718045dfabebede57d338c");
        }
        return new LoginResponseFunc(presenter);
    }

    @Override
    public final Object call(Object obj) {
        Object[] objArr = new Object[]{obj};
        ChangeQuickRedirect changeQuickRedirect = LoginResponseFunc.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "46a150ad904d58cfb8e9c15bfa61bc3c", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "46a150ad904d58cfb8e9c15bfa61bc3c");
        }
        // The cast throws ClassCastException if upstream emits anything other than a
        // BizApiResponse.
        BizApiResponse bizApiResponse = (BizApiResponse) obj;
        return LoginPresenter.checkWeakPasswordOf(presenter, bizApiResponse);
    }
}
