/*
 * Passes a logged-in User straight to the view's onLoginSuccess as an RxJava Action1, with no
 * loading, session or password handling. Its body matches LoginSuccessCallback; the difference is
 * the caller, since LoginResponseMapper creates this one for ResponseChecker.checkLoginResponse.
 * Every method first yields to a PatchProxy hot patch if one is installed, and call also checks
 * the presenter's redirect, passing the user.
 */
package com.meituan.epassport.libcore.modules.login;

import com.meituan.robust.ChangeQuickRedirect;

public final class LoginSuccessNotifier implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeRedirect;

    /**
     * Held by reference for the life of the instance; call reaches the view through it.
     */
    private final com.meituan.epassport.libcore.modules.login.LoginPresenter presenter;

    @Override
    public final void call(final Object value) {
        Object[] args = {value};
        // When a patch is installed for call, it receives the raw value and nothing below runs.
        if (com.meituan.robust.PatchProxy.isSupport(args, this, changeRedirect, false, "c8a614b1bd66cc9ebde55b498d527253", 4611686018427387904L)) {
            com.meituan.robust.PatchProxy.accessDispatch(args, this, changeRedirect, false, "c8a614b1bd66cc9ebde55b498d527253");
            return;
        }
        // A non-User value throws ClassCastException here; null passes the cast and is forwarded
        // as null.
        final com.meituan.epassport.modules.login.model.User user = (com.meituan.epassport.modules.login.model.User) value;
        // the presenter's own hot-patch redirect may replace this handler body
        Object[] presenterArgs = {user};
        if (com.meituan.robust.PatchProxy.isSupport(presenterArgs, presenter, com.meituan.epassport.libcore.modules.login.LoginPresenter.changeQuickRedirect, false, "13002e5e9ca18e4087d96874dceb9a70", 4611686018427387904L)) {
            com.meituan.robust.PatchProxy.accessDispatch(presenterArgs, presenter, com.meituan.epassport.libcore.modules.login.LoginPresenter.changeQuickRedirect, false, "13002e5e9ca18e4087d96874dceb9a70");
            return;
        }
        // No hideLoading call comes before this, so the view's loading state is left as it is.
        presenter.view.onLoginSuccess(user);
    }

    public LoginSuccessNotifier(final com.meituan.epassport.libcore.modules.login.LoginPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A patch can substitute the returned Action1; otherwise a new instance bound to the presenter
     * is returned.
     */
    public static rx.functions.Action1 create(final com.meituan.epassport.libcore.modules.login.LoginPresenter presenter) {
        Object[] args = {presenter};
        if (com.meituan.robust.PatchProxy.isSupport(args, null, changeRedirect, true, "b1d2828619dcb9b2014b8fb20b257d18", 4611686018427387904L)) {
            return (rx.functions.Action1) com.meituan.robust.PatchProxy.accessDispatch(args, null, changeRedirect, true, "b1d2828619dcb9b2014b8fb20b257d18");
        }
        return new LoginSuccessNotifier(presenter);
    }

    /**
     * Builds the same instance as create; its own patch key lets it be redirected on its own.
     */
    private static rx.functions.Action1 createDefault(final com.meituan.epassport.libcore.modules.login.LoginPresenter presenter) {
        Object[] args = {presenter};
        if (com.meituan.robust.PatchProxy.isSupport(args, null, changeRedirect, true, "9b2c0eedc114e30121748adab3e70d1d", 4611686018427387904L)) {
            return (rx.functions.Action1) com.meituan.robust.PatchProxy.accessDispatch(args, null, changeRedirect, true, "9b2c0eedc114e30121748adab3e70d1d");
        }
        return new LoginSuccessNotifier(presenter);
    }
}
