/*
 * One-argument RxJava function that maps a Throwable to whatever the presenter's
 * handleSmsPasswordError returns for it, passing along a part key and login fixed at construction.
 * First it asks PatchProxy whether a patch replaces call; if one does, the patch's result is
 * returned instead. Both factories produce a new instance for one presenter, part key and login.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class ErrorCredentialFunc implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PasswordPresenter presenter;
    /**
     * Captured at construction and passed unchanged, ahead of the error, on every call.
     */
    private final String partKey;
    private final String login;

    @Override
    public Object call(Object obj) {
        Object[] objArr = new Object[]{obj};
        ChangeQuickRedirect changeQuickRedirect = ErrorCredentialFunc.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "374a7993bf29f31fddebd79327a5d535", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "374a7993bf29f31fddebd79327a5d535");
        }
        // The argument must be a Throwable or null; anything else throws ClassCastException before
        // the presenter is reached.
        return this.presenter.handleSmsPasswordError(this.partKey, this.login, (Throwable) obj);
    }

    public ErrorCredentialFunc(PasswordPresenter passwordPresenter, String str, String str2) {
        this.presenter = passwordPresenter;
        this.partKey = str;
        this.login = str2;
    }

    public static Func1 create(PasswordPresenter passwordPresenter, String str, String str2) {
        Object[] objArr = new Object[]{passwordPresenter, str, str2};
        ChangeQuickRedirect changeQuickRedirect = ErrorCredentialFunc.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "9e4ffc646ffe921795cd03a7cb60122f", 4611686018427387904L)) {
            return (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "9e4ffc646ffe921795cd03a7cb60122f");
        }
        return new ErrorCredentialFunc(passwordPresenter, str, str2);
    }

    private static Func1 createInstance(PasswordPresenter passwordPresenter, String str, String str2) {
        Object[] objArr = new Object[]{passwordPresenter, str, str2};
        ChangeQuickRedirect changeQuickRedirect = ErrorCredentialFunc.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c1ac43c42152ae31f35627cda9f3be97", 4611686018427387904L)) {
            return (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "c1ac43c42152ae31f35627cda9f3be97");
        }
        return new ErrorCredentialFunc(passwordPresenter, str, str2);
    }
}
