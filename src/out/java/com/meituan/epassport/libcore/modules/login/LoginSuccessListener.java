/*
 * Acts as an RxJava Action1 that forwards each emitted User to LoginPresenter.handleLoginSuccess
 * for the presenter captured at creation. The create and createAlt factories and call first ask
 * PatchProxy.isSupport whether changeQuickRedirect handles them. When it does,
 * PatchProxy.accessDispatch runs in place of the normal body.
 */
package com.meituan.epassport.libcore.modules.login;

import com.meituan.epassport.modules.login.model.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class LoginSuccessListener implements Action1 {
    /**
     * Static hook shared by all instances. Factories pass a null receiver with true, and call
     * passes this with false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final LoginPresenter presenter;

    public LoginSuccessListener(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Yields the dispatched object when a redirect applies, otherwise a new listener bound to the
     * given presenter.
     */
    public static Action1 create(LoginPresenter _this) {
        Object[] objArr = {_this};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ff3e3c21ef8df78a5dbe2b91f66ff5ac", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ff3e3c21ef8df78a5dbe2b91f66ff5ac");
        } else {
            return new LoginSuccessListener(_this);
        }
    }

    private static Action1 createAlt(LoginPresenter loginPresenter) {
        Object[] objArr = {loginPresenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "969714d93177dcb67cde150394251832", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "969714d93177dcb67cde150394251832");
        }
        return new LoginSuccessListener(loginPresenter);
    }

    @Override
    public final void call(Object obj) {

        // Wraps the emitted value so a redirect receives the same argument.
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "550cd796e06c25a36beb1ea9719345f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "550cd796e06c25a36beb1ea9719345f4");
        } else {
            // The value is cast to User, so a value of another non-null type throws
            // ClassCastException.
            LoginPresenter.handleLoginSuccess(this.presenter, (User) obj);
        }

    }
}
