/*
 * Two-argument RxJava function that passes a pair of emitted strings to the presenter's
 * retryPasswordSms, along with a part key and login fixed at construction, and returns whatever
 * that call returns. The only other step in call is a PatchProxy check that can substitute a
 * patched result. Both factories build a new instance bound to one presenter, part key and login.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func2;

public final class CredentialCheckFunc implements Func2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PasswordPresenter presenter;
    /**
     * The part key and login are bound once; every call reuses them unchanged.
     */
    private final String partKey;
    private final String login;

    @Override
    public Object call(Object obj, Object obj2) {
        Object[] objArr = new Object[]{obj, obj2};
        ChangeQuickRedirect changeQuickRedirect = CredentialCheckFunc.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "55d9d7167b506cc35aa0f6de5610f2da", 4611686018427387904L)) {
            // When a patch is present, its return value is passed back in place of the presenter's
            // result.
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "55d9d7167b506cc35aa0f6de5610f2da");
        }
        // Both emitted values are cast to String; null passes, and any other type throws
        // ClassCastException. The order is fixed: part key and login come first, then the first
        // emitted value, then the second.
        return this.presenter.retryPasswordSms(this.partKey, this.login, (String) obj, (String) obj2);
    }

    public CredentialCheckFunc(PasswordPresenter passwordPresenter, String str, String str2) {
        this.presenter = passwordPresenter;
        this.partKey = str;
        this.login = str2;
    }

    public static Func2 create(PasswordPresenter passwordPresenter, String str, String str2) {
        Object[] objArr = new Object[]{passwordPresenter, str, str2};
        ChangeQuickRedirect changeQuickRedirect = CredentialCheckFunc.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ba5a8da13560e28ab5e466ef2a5e40c2", 4611686018427387904L)) {
            return (Func2) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ba5a8da13560e28ab5e466ef2a5e40c2");
        }
        return new CredentialCheckFunc(passwordPresenter, str, str2);
    }

    private static Func2 createInstance(PasswordPresenter passwordPresenter, String str, String str2) {
        Object[] objArr = new Object[]{passwordPresenter, str, str2};
        ChangeQuickRedirect changeQuickRedirect = CredentialCheckFunc.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "78a9bc62348a1efa3e8b6f756da464b4", 4611686018427387904L)) {
            return (Func2) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "78a9bc62348a1efa3e8b6f756da464b4");
        }
        return new CredentialCheckFunc(passwordPresenter, str, str2);
    }
}
