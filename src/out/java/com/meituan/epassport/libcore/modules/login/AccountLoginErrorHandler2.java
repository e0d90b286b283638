/*
 * Turns an account-login error into a result as an RxJava Func1. call hides the view's loading
 * state, then passes the activity, the Throwable, the request parameters and an
 * AccountLoginErrorCallback to BaseErrorHandler.handleError, and returns what that produces. The
 * presenter, parameter map and AccountLoginInfo are captured at creation, and the callback is
 * requested anew from them on every call. Each method yields to a PatchProxy hot patch when one is
 * installed. call also checks the presenter's redirect with loginParams, loginInfo and the error.
 */
package com.meituan.epassport.libcore.modules.login;

import com.meituan.robust.ChangeQuickRedirect;

public final class AccountLoginErrorHandler2 implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeRedirect;

    private final com.meituan.epassport.libcore.modules.login.LoginPresenter presenter;
    /**
     * The request parameter map, held by reference, so changes made to the same map after creation
     * are seen by call.
     */
    private final java.util.Map loginParams;
    /**
     * Reaches AccountLoginErrorCallback.create only; handleError itself is not given it.
     */
    private final com.meituan.epassport.modules.login.model.AccountLoginInfo loginInfo;

    @Override
    public final Object call(final Object value) {
        Object[] args = {value};
        if (com.meituan.robust.PatchProxy.isSupport(args, this, changeRedirect, false, "18b44d7c8a7b0ce20649af1691770320", 4611686018427387904L)) {
            // The class-level patch result is returned with no cast beyond Object, unlike the
            // presenter-level patch below.
            return (Object) com.meituan.robust.PatchProxy.accessDispatch(args, this, changeRedirect, false, "18b44d7c8a7b0ce20649af1691770320");
        }
        // A non-Throwable value throws ClassCastException here.
        final Throwable error = (Throwable) value;
        // the presenter's own hot-patch redirect may replace this handler body
        Object[] presenterArgs = {loginParams, loginInfo, error};
        if (com.meituan.robust.PatchProxy.isSupport(presenterArgs, presenter, com.meituan.epassport.libcore.modules.login.LoginPresenter.changeQuickRedirect, false, "e69328fb3da1cf6fc93140b7e73a696d", 4611686018427387904L)) {
            // The patched presenter result is cast to rx.Observable, so a patch must return that type or
            // the cast throws.
            return (rx.Observable) com.meituan.robust.PatchProxy.accessDispatch(presenterArgs, presenter, com.meituan.epassport.libcore.modules.login.LoginPresenter.changeQuickRedirect, false, "e69328fb3da1cf6fc93140b7e73a696d");
        }
        // Loading is hidden before handleError runs, so it is already hidden whatever handleError
        // returns.
        presenter.view.hideLoading();
        // Unlike AccountLoginFallbackHandler and AccountLoginRetryHandler, this calls handleError,
        // and its callback gets only the presenter and loginInfo, not loginParams.
        return com.meituan.epassport.libcore.modules.base.BaseErrorHandler.handleError(presenter.view.getFragmentActivity(), error, loginParams, com.meituan.epassport.libcore.modules.login.AccountLoginErrorCallback.create(presenter, loginInfo));
    }

    public AccountLoginErrorHandler2(final com.meituan.epassport.libcore.modules.login.LoginPresenter presenter, final java.util.Map loginParams, final com.meituan.epassport.modules.login.model.AccountLoginInfo loginInfo) {
        this.presenter = presenter;
        this.loginParams = loginParams;
        this.loginInfo = loginInfo;
    }

    /**
     * Returns a patch's Func1 if one is installed, otherwise a new handler holding all three
     * arguments.
     */
    public static rx.functions.Func1 create(final com.meituan.epassport.libcore.modules.login.LoginPresenter presenter, final java.util.Map loginParams, final com.meituan.epassport.modules.login.model.AccountLoginInfo loginInfo) {
        Object[] args = {presenter, loginParams, loginInfo};
        if (com.meituan.robust.PatchProxy.isSupport(args, null, changeRedirect, true, "37cc9a602fc542c8bf428c62fb0f788f", 4611686018427387904L)) {
            return (rx.functions.Func1) com.meituan.robust.PatchProxy.accessDispatch(args, null, changeRedirect, true, "37cc9a602fc542c8bf428c62fb0f788f");
        }
        return new AccountLoginErrorHandler2(presenter, loginParams, loginInfo);
    }

    /**
     * Same construction as create, with its own patch key.
     */
    private static rx.functions.Func1 createDefault(final com.meituan.epassport.libcore.modules.login.LoginPresenter presenter, final java.util.Map loginParams, final com.meituan.epassport.modules.login.model.AccountLoginInfo loginInfo) {
        Object[] args = {presenter, loginParams, loginInfo};
        if (com.meituan.robust.PatchProxy.isSupport(args, null, changeRedirect, true, "2aec3c2a72dc9fb690aadaf3c89272de", 4611686018427387904L)) {
            return (rx.functions.Func1) com.meituan.robust.PatchProxy.accessDispatch(args, null, changeRedirect, true, "2aec3c2a72dc9fb690aadaf3c89272de");
        }
        return new AccountLoginErrorHandler2(presenter, loginParams, loginInfo);
    }
}
