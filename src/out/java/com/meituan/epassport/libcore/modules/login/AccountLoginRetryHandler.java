/*
 * Handles an account-login error as an RxJava Func1 that hides loading and then delegates to
 * BaseErrorHandler.handleErrorWithParams. It passes the activity, the Throwable, the captured
 * parameter map and an AccountLoginRetryCallback. Its body is the same as
 * AccountLoginFallbackHandler apart from the callback it builds. The presenter, map and
 * AccountLoginInfo are fixed at creation, and call reads the presenter's view at call time. Each
 * method runs a PatchProxy hot patch instead of its body when one is installed, and call checks
 * the presenter's redirect as well.
 */
package com.meituan.epassport.libcore.modules.login;

import com.meituan.robust.ChangeQuickRedirect;

public final class AccountLoginRetryHandler implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeRedirect;

    private final com.meituan.epassport.libcore.modules.login.LoginPresenter presenter;
    /**
     * The same map object given to the constructor; it goes both to handleErrorWithParams and to
     * AccountLoginRetryCallback.create.
     */
    private final java.util.Map loginParams;
    /**
     * Consumed only by AccountLoginRetryCallback.create.
     */
    private final com.meituan.epassport.modules.login.model.AccountLoginInfo loginInfo;

    @Override
    public final Object call(final Object value) {
        Object[] args = {value};
        if (com.meituan.robust.PatchProxy.isSupport(args, this, changeRedirect, false, "6a49fdd54220cf340c8e44aa64704e14", 4611686018427387904L)) {
            // A class-level patch returns its result uncast and skips everything below.
            return (Object) com.meituan.robust.PatchProxy.accessDispatch(args, this, changeRedirect, false, "6a49fdd54220cf340c8e44aa64704e14");
        }
        // Anything other than a Throwable throws ClassCastException here.
        final Throwable error = (Throwable) value;
        // the presenter's own hot-patch redirect may replace this handler body
        Object[] presenterArgs = {loginParams, loginInfo, error};
        if (com.meituan.robust.PatchProxy.isSupport(presenterArgs, presenter, com.meituan.epassport.libcore.modules.login.LoginPresenter.changeQuickRedirect, false, "9dcdbdacfbf6feb596ee58c569b37ed4", 4611686018427387904L)) {
            // A presenter patch must return an rx.Observable or this cast fails.
            return (rx.Observable) com.meituan.robust.PatchProxy.accessDispatch(presenterArgs, presenter, com.meituan.epassport.libcore.modules.login.LoginPresenter.changeQuickRedirect, false, "9dcdbdacfbf6feb596ee58c569b37ed4");
        }
        // hideLoading runs before handleErrorWithParams, so loading is cleared whatever the
        // handler returns.
        presenter.view.hideLoading();
        return com.meituan.epassport.libcore.modules.base.BaseErrorHandler.handleErrorWithParams(presenter.view.getFragmentActivity(), error, loginParams, com.meituan.epassport.libcore.modules.login.AccountLoginRetryCallback.create(presenter, loginParams, loginInfo));
    }

    public AccountLoginRetryHandler(final com.meituan.epassport.libcore.modules.login.LoginPresenter presenter, final java.util.Map loginParams, final com.meituan.epassport.modules.login.model.AccountLoginInfo loginInfo) {
        this.presenter = presenter;
        this.loginParams = loginParams;
        this.loginInfo = loginInfo;
    }

    /**
     * Returns a patch's Func1 if one is installed, otherwise a new handler with the three captured
     * values.
     */
    public static rx.functions.Func1 create(final com.meituan.epassport.libcore.modules.login.LoginPresenter presenter, final java.util.Map loginParams, final com.meituan.epassport.modules.login.model.AccountLoginInfo loginInfo) {
        Object[] args = {presenter, loginParams, loginInfo};
        if (com.meituan.robust.PatchProxy.isSupport(args, null, changeRedirect, true, "63f68c87f9e889e25bbbb68afc022a25", 4611686018427387904L)) {
            return (rx.functions.Func1) com.meituan.robust.PatchProxy.accessDispatch(args, null, changeRedirect, true, "63f68c87f9e889e25bbbb68afc022a25");
        }
        return new AccountLoginRetryHandler(presenter, loginParams, loginInfo);
    }

    /**
     * Same construction as create, behind its own patch key.
     */
    private static rx.functions.Func1 createDefault(final com.meituan.epassport.libcore.modules.login.LoginPresenter presenter, final java.util.Map loginParams, final com.meituan.epassport.modules.login.model.AccountLoginInfo loginInfo) {
        Object[] args = {presenter, loginParams, loginInfo};
        if (com.meituan.robust.PatchProxy.isSupport(args, null, changeRedirect, true, "097a0b17cf0e455bf57703dc6dfdaaf0", 4611686018427387904L)) {
            return (rx.functions.Func1) com.meituan.robust.PatchProxy.accessDispatch(args, null, changeRedirect, true, "097a0b17cf0e455bf57703dc6dfdaaf0");
        }
        return new AccountLoginRetryHandler(presenter, loginParams, loginInfo);
    }
}
